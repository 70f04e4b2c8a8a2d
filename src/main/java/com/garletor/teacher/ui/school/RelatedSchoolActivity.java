/*
 * Lists the schools linked to the teacher and lets the teacher link another one by code. Loading
 * goes through UserPresenter with the action "getTeaSchool", and the result replaces the adapter's
 * list. The top-right button opens a centred popup where a school code is typed. Submitting calls
 * bindTeaSchool under "binding_school", and a success there reloads the list. Progress is shown
 * before each request and ended by disLoad, which also stops the pull-to-refresh and load-more
 * spinners.
 */
package com.garletor.teacher.ui.school;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garletor.teacher.R;
import com.garletor.teacher.adapter.SchoolAdapter;
import com.garletor.teacher.entity.SchoolEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联学校
 */

public class RelatedSchoolActivity extends BaseActivity implements IView {

    /**
     * Backing list passed to the adapter; each successful load clears and refills it.
     */
    private List<SchoolEntity> mdata = new ArrayList<>();
    private UserPresenter userPresenter;
    private View parent;
    private PopupWindow mPopWindow;
    private TextView tv_shool_cancel;
    private TextView tv_shool_ok;
    private EditText et_shool_code;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SchoolAdapter schoolAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.activity_school_related;
    }

    @Override
    protected void initData() {
        schoolAdapter = new SchoolAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(schoolAdapter);
        userPresenter = new UserPresenter(this);
        initListener();
        loadData(true);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            loadData(true);
        });
        // Pulling up reloads the whole list the same way pulling down does; the answer replaces
        // mdata in onSuccess.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadData(true);
        });
    }

    private void loadData(boolean isRefresh) {
        showProgress();
        // The answer arrives in onSuccess under the same action tag.
        userPresenter.getTeaSchool("getTeaSchool");
    }

    private void bindingSchool(String schoolCode) {
        showProgress();
        // On success, onSuccess reloads the list instead of ending the progress.
        userPresenter.bindTeaSchool(schoolCode, "binding_school");
    }

    private void showPopWindow() {
        // A new popup and new views are built on each open, so the code field starts empty every
        // time.
        initPopView();
        // The decor view serves as the anchor; Gravity.CENTER with zero offsets puts the popup in
        // the middle of the screen.
        mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void initPopView() {
        parent = getWindow().getDecorView();
        View popView = View.inflate(this, R.layout.dialog_binding_school, null);
        et_shool_code = popView.findViewById(R.id.et_shool_code);
        tv_shool_cancel = popView.findViewById(R.id.tv_shool_cancel);
        tv_shool_ok = popView.findViewById(R.id.tv_shool_ok);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        // The popup is six sevenths of the screen width; on a 1080-pixel-wide screen, 1080 * 6 / 7
        // gives 925 with integer division.
        int mWidth = width * 6 / 7;
        mPopWindow = new PopupWindow(popView, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopWindow.setBackgroundDrawable(dw);
        // Dims the activity to alpha 0.3 while the popup is up; the dismiss listener restores 1.0
        // however the popup closes.
        backgroundAlpha(0.3f);
        // Focusable so the code field can receive keyboard input.
        mPopWindow.setFocusable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setOnDismissListener(listener);
        tv_shool_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });
        tv_shool_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String schoolCode = et_shool_code.getText().toString();
                // An empty code keeps the popup open and returns focus to the field.
                if (TextUtils.isEmpty(schoolCode)) {
                    et_shool_code.requestFocus();
                    ToastUtils.showShortToastSafe("请输入校区码");
                    return;
                }
                // The text was already read, so dismissing the popup after sending does not affect
                // the request.
                bindingSchool(schoolCode);
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Shared by every popup built in initPopView.
     */
    PopupWindow.OnDismissListener listener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Each button keys the repeat-tap check on its own id.
                if (!OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    finish();
                }
                break;
            case R.id.tv_right:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_right)) {
                    showPopWindow();
                }
                break;
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The alpha applies to the whole activity window, and it takes effect only once the
        // attributes are set back.
        getWindow().setAttributes(lp);
    }

    @Override
    public void onSuccess(String code, String message, Object data, String action) {
        if (action.equals("getTeaSchool")) {
            // This is an unchecked cast; a null list leaves the current entries on screen.
            List<SchoolEntity> list = (List<SchoolEntity>) data;
            if (list != null) {
                mdata.clear();
                mdata.addAll(list);
                schoolAdapter.refresh(mdata);
            }
        }
        if (action.equals("binding_school")) {
            // The reload keeps the progress up; its own answer ends it.
            loadData(true);
            return;
        }
        // Runs after the load, so the spinners stop.
        disLoad();
    }

    @Override
    public void onFailed(String code, String message) {
        // A failure of either request shows the message and stops all loading indicators.
        ToastUtils.showLongToastSafe(message);
        disLoad();
    }

    private void disLoad() {
        // refreshLayout is null once the views are unbound, so this check still lets a late answer
        // close the progress.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissProgress();
    }
}
