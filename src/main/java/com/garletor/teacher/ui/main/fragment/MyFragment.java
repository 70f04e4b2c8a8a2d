/*
 * Shows the signed-in user's profile tab. On each resume it asks UserPresenter for the user's info
 * under the action "getUserInfo". When the answer arrives it stores the values in SPUtils, then
 * fills the name, UID and avatar views and wires the menu rows. The presenter calls back through
 * onSuccess or onFailed, and each of these closes the progress dialog opened before the request.
 * Each menu row opens another activity, guarded against quick repeat taps.
 */
package com.garletor.teacher.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garletor.teacher.R;
import com.garletor.teacher.entity.UserEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.school.RelatedSchoolActivity;
import com.garletor.teacher.ui.user.AboutUsActivity;
import com.garletor.teacher.ui.user.OpinionActivity;
import com.garletor.teacher.ui.user.SettingActivity;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.util.BaseUtil;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.SPUtils;
import com.garletor.teacher.util.ToastUtils;

public class MyFragment extends BaseFragment implements IView, View.OnClickListener {

    private UserPresenter userPresenter;
    private String avatar;
    private String nick_name;
    private String dept;
    private String company;
    private String mobile;
    private int userId;
    /**
     * Set from the last getUserInfo answer and read by initView for the UID line; it is null until
     * the first success.
     */
    private String uid;

    @BindView(R.id.iv_avater)
    CircleImageView iv_avater;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_uid)
    TextView tv_user_uid;
    @BindView(R.id.ll_school)
    LinearLayout ll_school;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.ll_opinion)
    LinearLayout ll_opinion;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_tab_my;
    }

    @Override
    protected void initData() {
        // onResume also calls this, so the profile is fetched again each time the fragment
        // resumes.
        userPresenter = new UserPresenter(this);
        getUserInfo();
    }

    private void getUserInfo() {
        // The dialog is closed in onSuccess or onFailed, whichever the presenter calls.
        showProgressDialog();
        // The string is the action tag echoed back to onSuccess, where it selects the branch; the
        // two must match.
        userPresenter.getUserInfo("getUserInfo");
    }

    private void initView() {
        // Name and avatar are read back from SPUtils, which onSuccess has just written, rather
        // than from the entity.
        avatar = SPUtils.getInstance().getString("avatar");
        nick_name = SPUtils.getInstance().getString("nick_name");
        tv_user_name.setText(nick_name);
        tv_user_uid.setText("UID:" + uid);
        BaseUtil.loadCircleImage(iv_avater, avatar);
        // Listeners are set only here, after data arrives, so the rows do nothing until the first
        // successful load.
        ll_school.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_opinion.setOnClickListener(this);
        ll_about.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关联学校
            case R.id.ll_school:
                // Each row passes its own id as the key for the repeat-tap check, so taps on
                // different rows are judged separately.
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_school)) {
                    Intent intent = new Intent(context, RelatedSchoolActivity.class);
                    startActivity(intent);
                }
                break;
            //关于
            case R.id.ll_about:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_about)) {
                    Intent intent = new Intent(context, AboutUsActivity.class);
                    startActivity(intent);
                }
                break;
            //设置
            case R.id.ll_setting:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_setting)) {
                    Intent intent = new Intent(context, SettingActivity.class);
                    startActivity(intent);
                }
                break;
            //意见反馈
            case R.id.ll_opinion:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_opinion)) {
                    Intent intent = new Intent(context, OpinionActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means the profile reflects the server again after returning
        // from any activity started here.
        initData();
    }

    @Override
    public void onSuccess(String code, String message, Object data, String action) {
        if (action.equals("getUserInfo")) {
            // The cast relies on the presenter delivering a UserEntity for this action.
            UserEntity userEntity = (UserEntity) data;
            // Other code reads these keys by name; initView reads "nick_name" and "avatar" back
            // right after.
            SPUtils.getInstance().put("moblie", userEntity.getPhone());
            SPUtils.getInstance().put("userid", userEntity.getUserId());
            SPUtils.getInstance().put("nick_name", userEntity.getNickname());//  用户昵称
            SPUtils.getInstance().put("real_name", userEntity.getRealname());//  用户真实姓名
            SPUtils.getInstance().put("avatar", userEntity.getAvatar());
            SPUtils.getInstance().put("user_uid", userEntity.getUid());
            // Kept in a field because initView takes uid from here, not from SPUtils.
            uid = userEntity.getUid();
            // After the view is gone (its fields unbound) there is nothing to show it in.
            if (tv_user_name != null) {
                initView();
            }
        }
        // Runs for every action, not only "getUserInfo", so each answer ends the dialog.
        dismissProgressDialog();
    }

    @Override
    public void onFailed(String code, String message) {
        // A failure shows the server message and leaves the views as they were.
        ToastUtils.showShortToastSafe(message);
        dismissProgressDialog();
    }
}
