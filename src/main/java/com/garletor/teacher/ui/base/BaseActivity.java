/*
 * Base for the app's screens that fixes the setup order in onCreate: inflate layoutResID, bind
 * views, create the progress dialog, run the subclass's initData, optionally subscribe to RxEvent
 * objects on RxBus, then style the status bar. Events reach the receiveEvent hook. onDestroy
 * releases the bus subscription, the dialog and the status bar styling. showProgress and
 * dismissProgress share the one dialog and can be used from initData onward.
 */
package com.garletor.teacher.ui.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.garletor.teacher.R;
import com.garletor.teacher.rxbus.RxBus;
import com.garletor.teacher.rxbus.RxEvent;
import com.garletor.teacher.ui.widget.ProgressDialog;
import com.garletor.teacher.util.AndroidScheduler;

import rx.Subscription;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity {
    private Subscription subscribe;
    private ImmersionBar immersionBar;

    /***
     * 状态栏颜色
     */
    public int colorId = R.color.white;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(layoutResID());
        ButterKnife.bind(this);
        // Created before initData so that initData may already call showProgress.
        progressDialog = ProgressDialog.createDialog(BaseActivity.this);
        initData();

        if (isRegistRxBus()){
            subscribe = RxBus.getInstance().toObservable(RxEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(data -> {
                        // Null events are dropped, so receiveEvent only ever gets non-null ones.
                        if (null != data) {
                            receiveEvent(data);
                        }
                    });
            // The subscription is registered with RxBus under this activity and ends in onDestroy.
            RxBus.getInstance().addSubscription(this, subscribe);
        }

        setWindowColor(colorId);
    }



    /**
     * 设置状态栏顏色
     */
    public void setWindowColor(int windowColor) {
        // The chained settings take effect only when init() runs; the kept instance lets onDestroy
        // know styling was set up.
        immersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(windowColor)
                .fullScreen(true);
        immersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriptions RxBus holds for this activity, ending event delivery to
        // receiveEvent.
        RxBus.getInstance().unSubscribe(this);
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (null != immersionBar) {
            ImmersionBar.with(this).destroy();
        }

    }
    public Activity context;
    private ProgressDialog progressDialog;

    protected void showProgress() {
        // The dialog is shown only while the activity is not finishing, and never twice at once.
        if (!isFinishing() && context != null && progressDialog != null) {
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    protected void dismissProgress() {
        if (!isFinishing() && context != null) {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 获取对应的layout
     *
     * @return layoutId
     */
    protected abstract int layoutResID();

    /**
     * 初始化要加载的数据
     */
    protected abstract void initData();

    /**
     * 是否注册RxBus 默认注册
     */
    protected boolean isRegistRxBus() {
        return true;
    }

    protected void receiveEvent(RxEvent event){}
}
