package com.garletor.teacher.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garletor.teacher.R;
import com.garletor.teacher.entity.PassModel;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.util.AESUtils;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

/**
 * 修改密码. The new password follows the rule ForgetPassActivity applies and must be typed twice
 * alike; old and new travel AES-encrypted as the other screens send passwords.
 */
public class ChangePassActivity extends BaseActivity implements IView {

    @BindView(R.id.et_old_pass)
    EditText et_old_pass;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.et_pass_again)
    EditText et_pass_again;
    private UserPresenter userPresenter;

    @Override
    protected int layoutResID() {
        return R.layout.activity_change_pass;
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
                    String old_pass = et_old_pass.getText().toString().trim();
                    String pass = et_pass.getText().toString().trim();
                    String pass_again = et_pass_again.getText().toString().trim();
                    if (TextUtils.isEmpty(old_pass)) {
                        et_old_pass.requestFocus();
                        ToastUtils.showShortToastSafe("请输入原密码");
                        return;
                    }
                    if (TextUtils.isEmpty(pass)) {
                        et_pass.requestFocus();
                        ToastUtils.showShortToastSafe("请输入新密码");
                        return;
                    }
                    if (TextUtils.isEmpty(pass_again)) {
                        et_pass_again.requestFocus();
                        ToastUtils.showShortToastSafe("请再次输入新密码");
                        return;
                    }
                    // Same rule as ForgetPassActivity: 6 to 12 characters, not all non-letters and
                    // not all non-digits.
                    if (!pass.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{6,12}$")) {
                        ToastUtils.showLongToast("密码由6-12位数字、字母或符号组成，需包含字母或数字。");
                        return;
                    }
                    if (!pass.equals(pass_again)) {
                        ToastUtils.showShortToastSafe("两次密码不一致");
                        return;
                    }
                    changePass(old_pass, pass);
                }
                break;
        }
    }

    private void changePass(String oldPassword, String newPassword) {
        showProgress();
        PassModel passModel = new PassModel();
        passModel.setOldPassword(AESUtils.encrypt(oldPassword));
        passModel.setNewPassword(AESUtils.encrypt(newPassword));
        userPresenter.changePass(passModel, "change_pass");
    }

    @Override
    public void onSuccess(String code, String message, Object data, String id) {
        dismissProgress();
        if (id.equals("change_pass")) {
            ToastUtils.showLongToastSafe("修改成功");
            finish();
        }
    }

    @Override
    public void onFailed(String code, String message) {
        dismissProgress();
        ToastUtils.showLongToastSafe(message);
    }
}
