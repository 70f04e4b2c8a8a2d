/*
 * Password login screen. Two TextWatchers track whether the mobile field holds exactly 11
 * characters and whether the password field is non-empty, and the login button is enabled and
 * styled as active only when both flags are set. A login click checks both fields again, passes
 * the password through AESUtils.encrypt and sends it through UserPresenter with the request type
 * "login". The presenter answers through the IView callbacks: onSuccess stores the user id and
 * token and opens MainActivity, and onFailed shows the server message. On start the screen also
 * asks for storage, audio and camera permissions and only logs the result.
 */
package com.garletor.teacher.ui.login;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.garletor.teacher.R;
import com.garletor.teacher.entity.LoginUserEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.util.AESUtils;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.SPUtils;
import com.garletor.teacher.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity implements IView {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.iv_phone_clear)
    ImageView iv_phone_clear;
    @BindView(R.id.iv_pass_clear)
    ImageView iv_pass_clear;
    @BindView(R.id.iv_pass_state)
    ImageView iv_pass_state;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Created at the end of initData and reused for every login request, with this activity as its
     * IView callback.
     */
    private UserPresenter userPresenter;

    /**
     * Toggled by the eye icon; false means the password is masked.
     */
    private boolean isShowPassword = false;
    /**
     * Set to 1 when the password field is non-empty, else 0; the mobile watcher reads it to decide
     * whether it may enable login.
     */
    private int pass_flag = 0;
    /**
     * Set to 1 when the trimmed mobile text has exactly 11 characters, else 0; the password
     * watcher reads it.
     */
    private int phone_flag = 0;

    @Override
    protected int layoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // The permission result is only logged, so setup goes on whether or not it is granted.
        getPermissions();
        // Watchers react only to later edits, so the clear icons are set here for any text already
        // in the fields.
        iv_phone_clear.setVisibility(et_mobile.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        iv_pass_clear.setVisibility(et_pass.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        et_mobile.addTextChangedListener(new TextWatcher() {
            // Trimmed copy of the text, filled in onTextChanged; the framework calls that before
            // afterTextChanged, so it is set before it is read.
            private CharSequence temp;

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                temp = charSequence.toString().trim();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (temp.length() == 0) {
                    iv_phone_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_phone_clear.setVisibility(View.VISIBLE);
                }
                // Length is counted after trimming, so 11 digits with spaces around them qualify
                // while 10 or 12 do not; the button turns on only if the password flag is already
                // 1.
                if (temp.length() == 11) {
                    if (pass_flag == 1) {
                        tv_login.setBackgroundResource(R.drawable.shape_round_bt);
                        tv_login.setEnabled(true);
                    }
                    phone_flag = 1;
                } else {
                    // Any other length disables login at once, whatever the password holds.
                    tv_login.setBackgroundResource(R.drawable.shape_round_bt_no);
                    tv_login.setEnabled(false);
                    phone_flag = 0;
                }
            }
        });
        et_pass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String password = s.toString();
                // The password clear icon is hidden on every edit; only initData can show it, for
                // text present at setup.
                iv_pass_clear.setVisibility(View.GONE);
                if (s.toString().length() == 0) {
                    iv_pass_state.setVisibility(View.INVISIBLE);
                } else {
                    iv_pass_state.setVisibility(View.VISIBLE);
                }
                if (password.length() > 0) {
                    // Moves the cursor back to the end after each change.
                    et_pass.setSelection(password.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed length, so a password made only of spaces sets pass_flag; the
                // login click trims it and then rejects it as empty.
                if (s.toString().length() > 0) {
                    if (phone_flag == 1) {
                        tv_login.setBackgroundResource(R.drawable.shape_round_bt);
                        tv_login.setEnabled(true);
                    }
                    pass_flag = 1;
                } else {
                    tv_login.setBackgroundResource(R.drawable.shape_round_bt_no);
                    tv_login.setEnabled(false);
                    pass_flag = 0;
                }
            }
        });
        userPresenter = new UserPresenter(this);
    }

    private void getPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // Asks for all four permissions at once; the single Boolean is true only if every one is
        // granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Log.d("aa", "accept: 获得了权限");
                        } else {
                            Log.d("aa", "accept: 未获得全部权限");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_login, R.id.iv_pass_state, R.id.tv_forget_pass, R.id.iv_pass_clear, R.id.tv_login_code, R.id.iv_phone_clear})
    public void onViewClicked(View view) {
        // The clear icons and the eye toggle act at once, while navigation and login are guarded
        // by OnClickUtils.isFastDoubleClick keyed on the view id.
        switch (view.getId()) {
            case R.id.iv_phone_clear:
                // Clearing the text fires the mobile watcher, which hides this icon and disables
                // login.
                et_mobile.setText("");
                break;
            case R.id.iv_pass_clear:
                et_pass.setText("");
                break;
            case R.id.iv_pass_state:
                // The flag is flipped first, and isShowPassword then applies the new state to the
                // field and the icon.
                isShowPassword = !isShowPassword;
                isShowPassword();
                break;
            case R.id.tv_forget_pass:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_forget_pass)) {
                    startActivity(new Intent(context, ForgetPassActivity.class));
                }
                break;
            case R.id.tv_login_code:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_login_code)) {
                    startActivity(new Intent(context, LoginCodeActivity.class));
                }
                break;
            case R.id.tv_login:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_login)) {
                    // Mobile is checked before password, so focus and the toast point at the first
                    // empty field.
                    String mobile = et_mobile.getText().toString().trim();
                    String passStr = et_pass.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile)) {
                        et_mobile.requestFocus();
                        ToastUtils.showShortToastSafe("请输入手机号");
                    } else if (TextUtils.isEmpty(passStr)) {
                        et_pass.requestFocus();
                        ToastUtils.showShortToastSafe("请输入密码");
                    } else {
                        // The password is passed through AESUtils.encrypt before sending; the
                        // mobile number goes as trimmed text.
                        login(mobile, AESUtils.encrypt(passStr));
                    }
                }
                break;
        }
    }

    private void isShowPassword() {
        if (isShowPassword) {
            // HideReturnsTransformationMethod shows the text plainly, while
            // PasswordTransformationMethod masks it; the icon changes with it.
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_pass_state.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_mm));
        } else {
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_pass_state.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_mn));
        }
    }

    private void login(String mobile, String password) {
        // The progress shown here is dismissed in onSuccess or onFailed.
        showProgress();
        // The "login" tag comes back as requestType in onSuccess, which is how the callback tells
        // which request answered.
        userPresenter.login(mobile, password, "login");
    }

    @Override
    public void onSuccess(String code, String message, Object return_data, String requestType) {
        // Other request types only dismiss the progress.
        if (requestType.equals("login")) {
            LoginUserEntity data = (LoginUserEntity) return_data;
            // The id and token are saved before MainActivity starts; finish removes this screen so
            // Back does not return to it.
            SPUtils.getInstance().put("userid", data.getUser_info().getId());
            SPUtils.getInstance().put("token", data.getAccess_token());
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
        dismissProgress();
    }

    @Override
    public void onFailed(String code, String message) {
        // Shows the message from the failed request as it is.
        ToastUtils.showShortToastSafe(message);
        dismissProgress();
    }
}
