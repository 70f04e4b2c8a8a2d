/*
 * Verification-code login screen. Watchers enable the login button only when the mobile field has
 * exactly 11 characters and the code field exactly 4; each watcher sets its own flag and reads the
 * other's. The code button asks for an SMS through UserPresenter with the type "sms" and starts a
 * 60-second countdown that keeps it unclickable, while login sends the mobile number and code with
 * the type "login_code". Replies come to onSuccess or onFailed, keyed by that type, and a
 * successful login stores the user id and token and opens MainActivity. If a user id is already
 * stored, setup ends by going straight to MainActivity.
 */
package com.garletor.teacher.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garletor.teacher.R;
import com.garletor.teacher.entity.LoginUserEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.SPUtils;
import com.garletor.teacher.util.ToastUtils;

public class LoginCodeActivity extends BaseActivity implements IView {

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_phone_clear)
    ImageView iv_phone_clear;
    @BindView(R.id.tv_code_bt)
    TextView tv_code_bt;
    @BindView(R.id.tv_login)
    TextView tv_login;
    private UserPresenter userPresenter;

    /**
     * Set to 1 when the code field has exactly 4 characters, else 0.
     */
    private int code_flag = 0;
    /**
     * Set to 1 when the mobile field has exactly 11 characters, else 0.
     */
    private int phone_flag = 0;

    @Override
    protected int layoutResID() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initData() {
        // Watchers react only to later edits, so the clear icon is set here for any text already
        // present.
        iv_phone_clear.setVisibility(et_mobile.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        et_mobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // Logs the new length together with the other field's flag.
                Log.e("state", charSequence.toString().length() + "=============" + code_flag);
                if (charSequence.toString().length() == 0) {
                    iv_phone_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_phone_clear.setVisibility(View.VISIBLE);
                }
                // Here the length is counted untrimmed, so spaces count toward the 11.
                if (charSequence.toString().length() == 11) {
                    if (code_flag == 1) {
                        tv_login.setBackgroundResource(R.drawable.shape_round_bt);
                        tv_login.setEnabled(true);
                    }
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                Log.e("state", charSequence.toString().length() + "=============" + phone_flag);
                // Exactly 4 characters qualify; 3 or 5 disable login and clear code_flag.
                if (charSequence.toString().length() == 4) {
                    if (phone_flag == 1) {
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
        // Created before the stored-id check, so the presenter exists on either path.
        userPresenter = new UserPresenter(this);
        // A getInt default of -1 means no user is stored; any other value counts as logged in and
        // skips this screen.
        if (SPUtils.getInstance().getInt("userid", -1) != -1) {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }

    /**
     * Runs 60000 ms in total and ticks every 1000 ms; it is a field, so one timer serves the
     * activity's whole life.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 45300 ms left shows "45s".
            tv_code_bt.setText(millisUntilFinished / 1000 + "s");
            // Setting it unclickable on every tick blocks repeat requests until onFinish makes it
            // clickable again.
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

    @OnClick({R.id.iv_phone_clear, R.id.tv_login, R.id.iv_back, R.id.tv_code_bt, R.id.tv_login_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_clear:
                et_mobile.setText("");
                break;
            case R.id.tv_code_bt:
                String mobile = et_mobile.getText().toString().trim();
                // Only emptiness is checked before sending, not the 11-character rule the login
                // button uses.
                if (TextUtils.isEmpty(mobile)) {
                    et_mobile.requestFocus();
                    ToastUtils.showShortToastSafe("请输入手机号");
                    return;
                }
                getCode(mobile);
                // The countdown starts once the request is sent, without waiting for its reply.
                timer.start();
                break;
            case R.id.tv_login_pass:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_login_pass)) {
                    startActivity(new Intent(context, LoginActivity.class));
                    // Finishing here keeps the two login screens from stacking.
                    finish();
                }
                break;
            case R.id.iv_back:
                if (!OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    finish();
                }
                break;
            case R.id.tv_login:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_login)) {
                    String mobile1 = et_mobile.getText().toString().trim();
                    String codeStr = et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile1)) {
                        et_mobile.requestFocus();
                        ToastUtils.showShortToastSafe("请输入手机号");
                    } else if (TextUtils.isEmpty(codeStr)) {
                        et_code.requestFocus();
                        ToastUtils.showShortToastSafe("请输入验证码");
                    } else {
                        loginCode(mobile1, codeStr);
                    }
                }
                break;
        }
    }

    private void loginCode(String mobile, String code) {
        showProgress();
        // "login_code" comes back as requestType so onSuccess can tell this reply from the SMS
        // one.
        userPresenter.loginCode(mobile, code, "login_code");
    }

    private void getCode(String mobile) {
        showProgress();
        // The last argument, "sms", is the tag that comes back as requestType.
        userPresenter.sms(mobile, "login", "sms");
    }

    @Override
    public void onSuccess(String code, String message, Object return_data, String requestType) {
        // The two checks are separate ifs; a reply to the SMS request only shows a toast.
        if (requestType.equals("sms")) {
            ToastUtils.showLongToastSafe("验证码发送成功");
        }
        if (requestType.equals("login_code")) {
            LoginUserEntity data = (LoginUserEntity) return_data;
            SPUtils.getInstance().put("userid", data.getUser_info().getId());
            SPUtils.getInstance().put("token", data.getAccess_token());
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
        // Runs for every request type, because both requests show the progress.
        dismissProgress();
    }

    @Override
    public void onFailed(String code, String message) {
        ToastUtils.showShortToastSafe(message);
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen.
        timer.cancel();
    }
}
