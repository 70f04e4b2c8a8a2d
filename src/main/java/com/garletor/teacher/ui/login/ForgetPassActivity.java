/*
 * Drives a password-reset screen: the user enters a phone number, requests a verification code,
 * types a new password twice and submits. Four text watchers keep three 0/1 flags: the phone has
 * 11 characters, the code has 4, and both password entries are equal. The submit view is enabled
 * only while all three flags are 1. Clicks go through onViewClicked. The code request starts a
 * 60-second countdown on its button. Submission checks the password pattern, encrypts both entries
 * and hands them to UserPresenter. Results come back through the IView callbacks, matched on the
 * tags "sms" and "forget_pass".
 */
package com.garletor.teacher.ui.login;

import android.os.CountDownTimer;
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

import com.garletor.teacher.R;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.util.AESUtils;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

public class ForgetPassActivity extends BaseActivity implements IView {

    @BindView(R.id.tv_code_bt)
    TextView tv_code_bt;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.iv_phone_clear)
    ImageView iv_phone_clear;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.et_pass_again)
    EditText et_pass_again;
    @BindView(R.id.iv_pass_state)
    ImageView iv_pass_state;
    @BindView(R.id.iv_pass_again_state)
    ImageView iv_pass_again_state;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Created in initData with this activity as the IView; getCode and forget send their requests
     * through it, and its results arrive in onSuccess or onFailed.
     */
    private UserPresenter userPresenter;

    private int code_flag = 0;  //0:验证码不为4位   1：4位
    private int phone_flag = 0;  //0:手机号不为11位  1：11为
    /**
     * Set to 1 by either password watcher when the two entries are equal, 0 otherwise.
     */
    private int pass_flag = 0;  //0:密码不一致


    @Override
    protected int layoutResID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {
        // Built before the watchers and before any click can reach getCode or forget, both of
        // which use it.
        userPresenter = new UserPresenter(this);
        // The clear icon is hidden while the phone field is empty.
        iv_phone_clear.setVisibility(et_mobile.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("state", editable.toString().length() + "=============" + code_flag);
                if (editable.toString().length() == 0) {
                    iv_phone_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_phone_clear.setVisibility(View.VISIBLE);
                }
                // Exactly 11 characters counts as valid; no digit check is made here. Any other
                // length disables login at once, e.g. deleting one digit (11 to 10) greys the
                // button even when the code and passwords are fine.
                if (editable.toString().length() == 11) {
                    if (code_flag == 1 && pass_flag == 1) {
                        tv_login.setBackgroundResource(R.drawable.shape_round_bt);
                        tv_login.setEnabled(true);
                    }
                    // The flag is set after the check above, so that check only reads the other
                    // two flags.
                    phone_flag = 1;
                } else {
                    tv_login.setBackgroundResource(R.drawable.shape_round_bt_no);
                    tv_login.setEnabled(false);
                    phone_flag = 0;
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("state", editable.toString().length() + "=============" + phone_flag);
                // Same pattern as the phone watcher: exactly 4 characters sets code_flag, and any
                // other length clears it and disables login.
                if (editable.toString().length() == 4) {
                    if (phone_flag == 1 && pass_flag == 1) {
                        tv_login.setBackgroundResource(R.drawable.shape_round_bt);
                        tv_login.setEnabled(true);
                    }
                    code_flag = 1;
                } else {
                    tv_login.setBackgroundResource(R.drawable.shape_round_bt_no);
                    tv_login.setEnabled(false);
                    code_flag = 0;
                }
            }
        });
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is copied here so afterTextChanged and the eye-icon click can read it;
                // the field stays null until the first edit.
                str_et_pass = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (str_et_pass.length() == 0) {
                    iv_pass_state.setVisibility(View.INVISIBLE);
                } else {
                    iv_pass_state.setVisibility(View.VISIBLE);
                }
                // Compared with the confirmation box's latest text, which is null while that box
                // has never been edited. In that case equals returns false and pass_flag stays 0.
                // Both password watchers write the same flag, so typing in either box rechecks
                // equality.
                if (str_et_pass.equals(str_et_pass_again)) {
                    if (phone_flag == 1 && code_flag == 1) {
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
        et_pass_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                str_et_pass_again = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (str_et_pass_again.length() == 0) {
                    iv_pass_again_state.setVisibility(View.INVISIBLE);
                } else {
                    iv_pass_again_state.setVisibility(View.VISIBLE);
                }
                // str_et_pass is null if the first password box was never edited, so equals is
                // false and login stays disabled.
                if (str_et_pass_again.equals(str_et_pass)) {
                    if (phone_flag == 1 && code_flag == 1) {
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
    }

    /**
     * Both start false, so the first tap on an eye icon flips its flag to true and switches that
     * field to plain text.
     */
    private boolean isShowPassword = false;
    private boolean isShowPassword_again = false;
    /**
     * Latest untrimmed text of the two password boxes as reported by onTextChanged, unlike the
     * trimmed values sent on submit.
     */
    private String str_et_pass, str_et_pass_again;

    /**
     * Swaps the field between plain display (HideReturnsTransformationMethod) and masked dots
     * (PasswordTransformationMethod) and sets the matching icon; the text itself is not changed.
     */
    private void isShowPassword(boolean isSp, EditText editText, ImageView ivState) {
        if (isSp) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivState.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_mm));
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivState.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_mn));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_code_bt, R.id.tv_login, R.id.iv_pass_again_state, R.id.iv_pass_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Taps that OnClickUtils judges to be fast double clicks on the same id are
                // ignored.
                if (!OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    finish();
                }
                break;
            case R.id.iv_pass_again_state:
                isShowPassword_again = !isShowPassword_again;
                isShowPassword(isShowPassword_again, et_pass_again, iv_pass_again_state);
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text; 0 is used when the field has never been edited.
                et_pass_again.setSelection(str_et_pass_again == null ? 0 : str_et_pass_again.length());
                break;
            case R.id.iv_pass_state:
                isShowPassword = !isShowPassword;
                isShowPassword(isShowPassword, et_pass, iv_pass_state);
                et_pass.setSelection(str_et_pass == null ? 0 : str_et_pass.length());
                break;
            case R.id.tv_code_bt:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_code_bt)) {
                    String phone = et_mobile.getText().toString().trim();
                    // Only emptiness is checked here; the trimmed number is sent whatever its
                    // length.
                    if (TextUtils.isEmpty(phone)) {
                        et_mobile.requestFocus();
                        ToastUtils.showShortToastSafe("请输入手机号");
                        return;
                    }
                    getCode(phone);
                    // The countdown starts as soon as the request is sent, before onSuccess or
                    // onFailed, so the button stays locked for the full minute either way.
                    timer.start();
                }
                break;
            case R.id.tv_login:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_login)) {
                    String phone = et_mobile.getText().toString().trim();
                    String code = et_code.getText().toString().trim();
                    String pass = et_pass.getText().toString().trim();
                    String pass_again = et_pass_again.getText().toString().trim();
                    // The two lookaheads reject a password made only of non-letters or only of
                    // non-digits, so it needs at least one letter and one digit, plus 6 to 12
                    // characters of any kind. For example, "abc123" passes, "abcdef" and "123456"
                    // fail, and any 13-character value fails on length. The check runs on the
                    // trimmed text.
                    if (!pass.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{6,12}$")) {
                        ToastUtils.showLongToast("密码由6-12位数字、字母或符号组成，需包含字母或数字。");
                        return;
                    }
                    // pass_again is sent as typed; its equality with pass was enforced by the
                    // watchers that enable this view.
                    forget(phone, code, pass, pass_again);
                }
                break;
        }
    }

    /**
     * Counts 60 seconds in 1-second ticks. l / 1000 truncates, so 59,400 ms remaining shows "59s".
     * Each tick keeps the code button unclickable, and onFinish restores its text, colour,
     * background and clickability.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tv_code_bt.setText(l / 1000 + "s");
            tv_code_bt.setClickable(false);
            tv_code_bt.setTextColor(context.getResources().getColor(R.color.color_b31c1c1e));
            tv_code_bt.setBackgroundResource(R.drawable.shape_work_white);
        }

        @Override
        public void onFinish() {
            tv_code_bt.setClickable(true);
            tv_code_bt.setText("获取验证码");
            tv_code_bt.setTextColor(context.getResources().getColor(R.color.green));
            tv_code_bt.setBackgroundResource(R.drawable.shape_login_code);
        }
    };

    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void getCode(String mobile) {
        showProgress();
        // The last argument is the tag that onSuccess compares against to show the code-sent
        // toast.
        userPresenter.sms(mobile, "update", "sms");
    }

    /**
     * 忘记密码
     *
     * @param mobile
     * @param code
     * @param password
     * @param comfirmPassword
     */
    private void forget(String mobile, String code, String password, String comfirmPassword) {
        showProgress();
        // The new password and its confirmation are each passed through AESUtils.encrypt, so only
        // the encrypted values reach the presenter.
        String base64Password = AESUtils.encrypt(password);
        String base64comfirmPassword = AESUtils.encrypt(comfirmPassword);
        userPresenter.forgetPass(mobile, code, base64Password, base64comfirmPassword, "forget_pass");
    }

    @Override
    public void onSuccess(String code, String message, Object obj, String id) {
        // Tags match the last argument of the presenter calls in getCode and forget. A successful
        // reset closes the screen, and the progress is dismissed for any tag.
        if (id.equals("sms")) {
            ToastUtils.showLongToastSafe("验证码发送成功");
        }
        if (id.equals("forget_pass")) {
            ToastUtils.showLongToastSafe("密码修改成功");
            finish();
        }
        dismissProgress();
    }

    @Override
    public void onFailed(String code, String message) {
        // No tag is passed here, so both requests share this handling; a countdown already started
        // by a code request keeps running.
        dismissProgress();
        ToastUtils.showLongToastSafe(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen.
        timer.cancel();
    }
}
