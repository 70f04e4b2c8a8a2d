/*
 * Hosts the three main tabs for a logged-in user and checks whether a newer app build exists.
 * initData reads the stored user id. Without one it opens LoginActivity and finishes. Otherwise it
 * builds the tab pager and asks UserPresenter for version info under request code "apk". The
 * presenter answers through the IView callbacks onSuccess and onFailed, which compare versions,
 * may offer an update dialog, and close the progress opened by getAPKInfo. A LOGIN_OUT bus event
 * clears the stored profile keys and returns to login, and leaving with the back key needs two
 * presses within WAIT_TIME.
 */
package com.garletor.teacher.ui.main;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.garletor.teacher.R;
import com.garletor.teacher.entity.ApkEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.rxbus.RxBusRoute;
import com.garletor.teacher.rxbus.RxEvent;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.login.LoginActivity;
import com.garletor.teacher.ui.main.fragment.HomeFragment;
import com.garletor.teacher.ui.main.fragment.HomeWorkFragment;
import com.garletor.teacher.ui.main.fragment.MyFragment;
import com.garletor.teacher.ui.widget.FragementViewPager;
import com.garletor.teacher.ui.widget.MainViewPagerAdapter;
import com.garletor.teacher.ui.widget.bottombarlayout.ApkDialog;
import com.garletor.teacher.ui.widget.bottombarlayout.BottomBarItem;
import com.garletor.teacher.ui.widget.bottombarlayout.BottomBarLayout;
import com.garletor.teacher.util.AppInnerDownLoder;
import com.garletor.teacher.util.PackageUtils;
import com.garletor.teacher.util.SPUtils;
import com.garletor.teacher.util.ToastUtils;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements IView {

    @BindView(R.id.vp_content)
    FragementViewPager viewPager;
    @BindView(R.id.tab_home)
    BottomBarItem tabHome;
    @BindView(R.id.tab_homework)
    BottomBarItem tabHomework;
    @BindView(R.id.tab_my)
    BottomBarItem tabMy;
    @BindView(R.id.bbl_main)
    BottomBarLayout bblMain;

    /**
     * Pages in the order home, homework, my; filled once by initTab and handed to the pager
     * adapter.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MainViewPagerAdapter adpter;
    /**
     * Tab selected when the bar is set up; afterwards the item listener keeps it in step with the
     * user's choice.
     */
    private int currentIndex = 0;

    /**
     * 如果两次按返回键的动作间隔在指定时间内，则执行finish，否则显示信息
     */
    private static final long WAIT_TIME = 2000L;
    /**
     * Time in milliseconds of the last back press that showed the hint; starting at 0 means the
     * first press always shows the hint rather than exiting.
     */
    private long TOUCH_TIME = 0;

    @Override
    protected int layoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Created before the user-id check so the field is set on both paths; getAPKInfo and the
        // callbacks depend on it.
        userPresenter = new UserPresenter(this);
        // -1 is the default returned when no id is stored, which is treated as nobody logged in.
        int userid = SPUtils.getInstance().getInt("userid", -1);
        if (userid == -1) {
            startActivity(new Intent(context, LoginActivity.class));
            this.finish();
        } else {
            initTab();
            //获取版本
            getAPKInfo();
        }
    }

    private void initTab() {
        HomeFragment homeFragment = new HomeFragment();
        HomeWorkFragment homeWorkFragment = new HomeWorkFragment();
        MyFragment myFragment = new MyFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(homeWorkFragment);
        fragmentList.add(myFragment);
        adpter = new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adpter);
        // The limit equals the page count (3), so every page stays alive offscreen and switching
        // tabs keeps their fragments' views.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        bblMain.setViewPager(viewPager);
        bblMain.setCurrentItem(currentIndex);

        // Only currentIndex changes here; paging itself is left to the bar linked to the pager
        // above.
        bblMain.setOnItemSelectedListener((bottomBarItem, position) -> currentIndex = position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled here; any other key goes to the default
        // handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_BACK)){
            // Example: presses at 10000 ms and 11500 ms differ by 1500, which is under 2000, so
            // the second press finishes. A press at 12500 ms after one at 10000 ms gives a gap of
            // 2500, so the hint shows again and the window restarts.
            if ((System.currentTimeMillis() - TOUCH_TIME) < WAIT_TIME) {
                this.finish();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                ToastUtils.showShortToast("再按一次退出");
            }
            // Consumes the press, so a single back press never reaches the default behavior that
            // would finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void receiveEvent(RxEvent event) {
        // Only LOGIN_OUT is handled; any other bus name falls through with no action.
        switch (event.busName) {
            case RxBusRoute.LOGIN_OUT:
                //清除信息
                SPUtils.getInstance().remove("userid");
                SPUtils.getInstance().remove("token");
                SPUtils.getInstance().remove("nick_name");
                SPUtils.getInstance().remove("real_name");
                SPUtils.getInstance().remove("avatar");
                SPUtils.getInstance().remove("company");
                SPUtils.getInstance().remove("dept");
                SPUtils.getInstance().remove("moblie");

                // Login is opened directly and this activity finished, so no tabs remain behind
                // the login screen.
                startActivity(new Intent(context, LoginActivity.class));
                this.finish();
                //退出程序
                Log.e("appdebug", ">>>>>>>>>>>>>>>退出");
                break;
        }
    }

    private UserPresenter userPresenter;

    //获取apk更新信息
    private void getAPKInfo() {
        // The progress shown here is closed in onSuccess or onFailed.
        showProgress();
        // The arguments 4 and "apk" are passed as given; "apk" comes back as the requestCode that
        // onSuccess matches.
        userPresenter.getAPKInfo(4,"apk");
    }
    /**
     * Shows the update dialog with the server's description. Confirm starts downloading
     * downloadUrl through AppInnerDownLoder, and cancel only dismisses the dialog.
     */
    private void apkUpdate(String describeContent, final String downloadUrl) {
        ApkDialog apkDialog = ApkDialog.getInstance(R.layout.dialog_apk, describeContent);
        apkDialog.show(getSupportFragmentManager(),"apk");
        apkDialog.setClickCallback(new ApkDialog.OnClickCallback() {
            @Override
            public void cancel() {
                apkDialog.dismiss();
            }

            @Override
            public void confirm() {
                String filePath = "";
                AppInnerDownLoder.downLoadApk(MainActivity.this, downloadUrl, filePath);
            }
        });
    }

    @Override
    public void onSuccess(String result, String message, Object object, String requestCode) {
        // Other request codes skip the version check but still close the progress below.
        if (requestCode.equals("apk")) {
            ApkEntity data = (ApkEntity) object;
            int apkVersion = data.getVersionCode();

            int versionCode = PackageUtils.getVersionCode(MainActivity.this);
            Log.e("更新说明",apkVersion+"======"+versionCode);
            // An update is offered only when the server's code is strictly greater, e.g. 12
            // against an installed 11; equal codes show nothing.
            if (apkVersion > versionCode) {
                apkUpdate(data.getDescribeContent(), data.getDownloadUrl());
            }
        }
        // Reached for every requestCode, so the progress from getAPKInfo closes even when no
        // update is offered.
        dismissProgress();
    }

    @Override
    public void onFailed(String code, String message) {
        // The failure message is shown as it arrives, and no update dialog appears.
        ToastUtils.showLongToast(message);
        dismissProgress();
    }
}
