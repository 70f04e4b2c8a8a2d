/*
 * Settings screen that shows the app's cache size and turns taps on its rows into actions: opening
 * other screens, clearing the cache, opening two web pages, or asking to log out. Clicks reach
 * onViewClicked through SettingActivity_ViewBinding, which also fills tv_cache_size. Confirming
 * logout posts a LOGIN_OUT event on RxBus and then closes this screen.
 */
package com.garletor.teacher.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garletor.teacher.R;
import com.garletor.teacher.rxbus.RxBus;
import com.garletor.teacher.rxbus.RxBusRoute;
import com.garletor.teacher.rxbus.RxEvent;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.login.ChangePassActivity;
import com.garletor.teacher.ui.web.WebViewActivity;
import com.garletor.teacher.ui.widget.LoginOutDialog;
import com.garletor.teacher.util.CacheUtil;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @Override
    protected void initData() {
        // CacheUtil returns the size as display text, so it goes straight into the label. It is
        // read here once and read again only after the cache is cleared.
        String totalCacheSize = CacheUtil.getTotalCacheSize(this);
        tv_cache_size.setText(totalCacheSize);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_setting;
    }

    /**
     * These ids must match the views SettingActivity_ViewBinding gives listeners to. Each branch
     * acts only when OnClickUtils.isFastDoubleClick returns false for that branch's own id.
     */
    @OnClick({R.id.iv_back, R.id.ll_person_info, R.id.ll_user_pass, R.id.ll_cache, R.id.ll_logon, R.id.ll_fw, R.id.ll_xy, R.id.ll_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    finish();
                }
                break;
            case R.id.ll_person_info:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_person_info)) {
                    startActivity(new Intent(context, PersonalInfoActivity.class));
                }
                break;
            case R.id.ll_user_pass:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_user_pass)) {
                    startActivity(new Intent(context, ChangePassActivity.class));
                }
                break;
            case R.id.ll_cache:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_cache)) {
                    CacheUtil.clearAllCache(this);
                    // The size is read again after clearing instead of being set to a fixed value,
                    // so the label shows whatever CacheUtil still counts.
                    tv_cache_size.setText(CacheUtil.getTotalCacheSize(this));
                    ToastUtils.showLongToast("缓存清除成功");
                }
                break;
            case R.id.ll_logon:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_logon)) {
                    loginOut();
                }
                break;
            case R.id.ll_fw:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_fw)) {
                    // WebViewActivity reads the "title" and "url" extras in initData, so these
                    // keys must match its getStringExtra calls.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "https://h5.app.example/yonghuxieyi.html");
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_xy:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_xy)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("url", "https://h5.app.example/yinsixieyi.html");
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_about:
                if (!OnClickUtils.isFastDoubleClick(R.id.ll_about)) {
                    startActivity(new Intent(context, AboutUsActivity.class));
                }
                break;
        }
    }

    private void loginOut() {
        // The layout id is passed to the dialog, which inflates it and looks for btn_cancel and
        // btn_confirm buttons in it.
        LoginOutDialog loginOutDialog = LoginOutDialog.getInstance(R.layout.dialog_login_out);
        loginOutDialog.show(getSupportFragmentManager(), "loginout");
        // The callback is set after show and still comes before any click, because show only
        // schedules the fragment and taps arrive later on the main thread. LoginOutDialog never
        // dismisses itself, so both callbacks dismiss it.
        loginOutDialog.setClickCallback(new LoginOutDialog.OnClickCallback() {
            @Override
            public void cancel() {
                loginOutDialog.dismiss();
            }

            @Override
            public void confirm() {
                // Subscribers to LOGIN_OUT are notified before this screen is dismissed and
                // finished.
                RxBus.getInstance().post(new RxEvent(RxBusRoute.LOGIN_OUT));
                loginOutDialog.dismiss();
                finish();
            }
        });
    }
}
