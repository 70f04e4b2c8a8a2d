package com.garletor.teacher.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garletor.teacher.R;
import com.garletor.teacher.entity.FeedModel;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

/**
 * 意见反馈. Empty text is refused here and nothing is sent.
 */
public class OpinionActivity extends BaseActivity implements IView {

    @BindView(R.id.et_content)
    EditText et_content;
    private UserPresenter userPresenter;

    @Override
    protected int layoutResID() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initData() {
        userPresenter = new UserPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    finish();
                }
                break;
            case R.id.tv_submit:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_submit)) {
                    String content = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        et_content.requestFocus();
                        ToastUtils.showShortToastSafe("请输入反馈内容");
                        return;
                    }
                    showProgress();
                    FeedModel feedModel = new FeedModel();
                    feedModel.setContent(content);
                    userPresenter.feedBack(feedModel, "feedback");
                }
                break;
        }
    }

    @Override
    public void onSuccess(String code, String message, Object data, String id) {
        dismissProgress();
        if (id.equals("feedback")) {
            ToastUtils.showShortToastSafe("提交成功");
            finish();
        }
    }

    @Override
    public void onFailed(String code, String message) {
        dismissProgress();
        ToastUtils.showLongToastSafe(message);
    }
}
