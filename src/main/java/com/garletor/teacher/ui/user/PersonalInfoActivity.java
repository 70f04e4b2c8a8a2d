/*
 * Fetches the user's profile through UserPresenter when the screen starts and copies the avatar,
 * both names and the phone into the views. The back view closes the screen, and tv_right sends the
 * two trimmed name fields through the same presenter. Both requests show a progress indicator.
 * They report through the IView callbacks, which tell them apart by the string tag passed with
 * each request.
 */
package com.garletor.teacher.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garletor.teacher.R;
import com.garletor.teacher.entity.InfoModel;
import com.garletor.teacher.entity.UserEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.util.BaseUtil;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

/**
 * 个人信息. Shows the user fetched from the server; tv_right saves the edited nickname and real
 * name. The profile tab fetches the user again on resume, so it shows the change.
 */
public class PersonalInfoActivity extends BaseActivity implements IView {

    @BindView(R.id.iv_avater)
    CircleImageView iv_avater;
    @BindView(R.id.et_nick_name)
    EditText et_nick_name;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    /**
     * Created in initData; onViewClicked relies on it already existing.
     */
    private UserPresenter userPresenter;

    @Override
    protected int layoutResID() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initData() {
        userPresenter = new UserPresenter(this);
        // Each callback dismisses the progress shown here, on success and on failure alike.
        showProgress();
        userPresenter.getUserInfo("getUserInfo");
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // isFastDoubleClick keeps one shared last-tap record, so a second tap on the same
                // id within 500 ms is ignored.
                if (!OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    finish();
                }
                break;
            case R.id.tv_right:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_right)) {
                    // Only the nickname and real name are sent; the phone shown in tv_mobile is
                    // not part of the save.
                    InfoModel infoModel = new InfoModel();
                    infoModel.setNickname(et_nick_name.getText().toString().trim());
                    infoModel.setRealname(et_real_name.getText().toString().trim());
                    showProgress();
                    userPresenter.changeInfo(infoModel, "change_info");
                }
                break;
        }
    }

    @Override
    public void onSuccess(String code, String message, Object data, String id) {
        dismissProgress();
        // The tags must match the strings passed at the two request calls; an answer with any
        // other tag only dismisses the progress.
        if (id.equals("getUserInfo")) {
            // The cast assumes the presenter delivers a UserEntity for the "getUserInfo" tag.
            UserEntity userEntity = (UserEntity) data;
            BaseUtil.loadCircleImage(iv_avater, userEntity.getAvatar());
            et_nick_name.setText(userEntity.getNickname());
            et_real_name.setText(userEntity.getRealname());
            tv_mobile.setText(userEntity.getPhone());
        }
        if (id.equals("change_info")) {
            ToastUtils.showShortToastSafe("保存成功");
            finish();
        }
    }

    @Override
    public void onFailed(String code, String message) {
        // onFailed gets no tag, so both requests fail the same way. The edited fields stay as they
        // are, so a failed save can be tried again.
        dismissProgress();
        ToastUtils.showLongToastSafe(message);
    }
}
