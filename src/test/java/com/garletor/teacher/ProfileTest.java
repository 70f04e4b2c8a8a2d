/*
 * Robolectric tests of the me tab in MainActivity and the screens its rows open, run against the
 * test server after logIn() from AppTestBase. Most tests start from meTab(), which waits until the
 * server's profile has been loaded. open() taps a row and takes the started activity through
 * follow(). The tests then check text on screen, toasts, the values cached in SPUtils, and what
 * the app leaves behind. They cover the cache size, the bound schools, logout and the saved
 * personal info.
 */
package com.garletor.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garletor.teacher.ui.login.LoginActivity;
import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.ui.main.fragment.MyFragment;
import com.garletor.teacher.ui.school.RelatedSchoolActivity;
import com.garletor.teacher.ui.user.AboutUsActivity;
import com.garletor.teacher.ui.user.PersonalInfoActivity;
import com.garletor.teacher.ui.user.SettingActivity;
import com.garletor.teacher.ui.web.WebViewActivity;
import com.garletor.teacher.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab and the screens its rows and the settings rows open. */
public class ProfileTest extends AppTestBase {
    /**
     * Kept by meTab() so that personalInfoEditShowsOnTheProfile can pause and resume the same
     * MainActivity and make the me tab reload.
     */
    private ActivityController<MainActivity> controller;

    /**
     * The wait ends once the user name TextView is non-empty, which means the profile request has
     * finished and the tab has been filled. Callers can then read every profile field without
     * racing the network.
     */
    private MainActivity meTab() {
        logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main, R.id.tab_my);
        waitFor(() -> profile(main, R.id.tv_user_name).length() > 0);
        return main;
    }

    /**
     * The me tab is found by fragment type, not by pager position. An AssertionError is thrown if
     * no MyFragment has been added yet.
     */
    private static View myView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    private static String profile(MainActivity main, int id) {
        return ((TextView) myView(main).findViewById(id)).getText().toString();
    }

    /**
     * T comes from the variable the result is assigned to. If a row opens a different screen, the
     * test fails at that assignment, not here.
     */
    private <T extends Activity> T open(Activity from, int row) {
        tap(from, row);
        return follow(from);
    }

    @Test
    public void profileShowsTheServersUserAndCachesIt() {
        MainActivity main = meTab();
        assertEquals("王老师", profile(main, R.id.tv_user_name));
        assertEquals("UID:teacher_1001", profile(main, R.id.tv_user_uid));
        String avatar = server.baseUrl() + "media/teacher.png";
        assertEquals(avatar, SPUtils.getInstance().getString("avatar"));
        // The avatar check relies on the string form of the object Glide stores under its custom
        // view-target tag, which names the model it was asked to load. It must equal the URL
        // cached just above.
        assertTrue(String.valueOf(myView(main).findViewById(R.id.iv_avater)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("model=" + avatar));
        assertEquals("王丽", SPUtils.getInstance().getString("real_name"));
    }

    @Test
    public void relatedSchoolsListAndBindBySchoolCode() {
        RelatedSchoolActivity schools = open(meTab(), R.id.ll_school);
        RecyclerView list = schools.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("阳光实验小学", schoolName(list, 0));

        // The empty code gets its toast without any waiting, so it is rejected before any request.
        // The unknown code has to wait for the server's reply.
        bind(schools, "");
        assertEquals("请输入校区码", toast());
        bind(schools, "XX9999");
        waitForToast("学校编码不存在");
        bind(schools, "SH2002");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("星河外国语学校", schoolName(list, 1));
    }

    /**
     * Robolectric's window manager lists the attached window views in order, and the newest is
     * last. That view counts as the popup only if it contains the school-code field; otherwise the
     * result is null.
     */
    private static View popup(Activity schools) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(schools.getWindowManager())).getViews();
        View top = views.get(views.size() - 1);
        return top.findViewById(R.id.et_shool_code) == null ? null : top;
    }

    private static void bind(Activity schools, String code) {
        // The popup is opened through tv_right only when it is not already showing. Repeated binds
        // therefore reuse the dialog that stays open after a failed code.
        if (popup(schools) == null) {
            tap(schools, R.id.tv_right);
        }
        ((TextView) popup(schools).findViewById(R.id.et_shool_code)).setText(code);
        tap(popup(schools).findViewById(R.id.tv_shool_ok));
    }

    private static String schoolName(RecyclerView list, int row) {
        // A RecyclerView creates its row views only on layout. It is measured unspecified and then
        // laid out in a 1080x1920 box so that getChildAt(row) finds the row; rows outside that box
        // would not exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_school_name)).getText().toString();
    }

    @Test
    public void settingsShowAndClearTheCacheAndOpenTheAgreements() throws Exception {
        MainActivity main = meTab();
        // setLength makes a 3 * 1024 * 1024 byte file, and the settings screen shows it as
        // "3.0MB". The size is therefore counted in units of 1024.
        try (RandomAccessFile f = new RandomAccessFile(new File(main.getCacheDir(), "big.bin"), "rw")) {
            f.setLength(3 * 1024 * 1024);
        }
        SettingActivity setting = open(main, R.id.ll_setting);
        assertEquals("3.0MB", text(setting, R.id.tv_cache_size));
        tap(setting, R.id.ll_cache);
        assertEquals("缓存清除成功", toast());
        // Settings is reopened so that the size is computed afresh. "0.0B" means the clear also
        // removed big.bin.
        assertEquals("0.0B", text(open(main, R.id.ll_setting), R.id.tv_cache_size));

        assertPage(open(setting, R.id.ll_fw), "用户协议", "https://h5.app.example/yonghuxieyi.html");
        assertPage(open(setting, R.id.ll_xy), "隐私协议", "https://h5.app.example/yinsixieyi.html");
    }

    private static void assertPage(WebViewActivity web, String title, String url) {
        assertEquals(title, text(web, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_content)).getLastLoadedUrl());
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndReturnsToLogin() {
        // Before logIn(), MainActivity sends the user to LoginActivity. That first instance is
        // destroyed so it cannot hold on to the later test.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
        launcher.pause().stop().destroy();
        MainActivity main = meTab();
        SettingActivity setting = open(main, R.id.ll_setting);
        tap(setting, R.id.ll_logon);
        // Cancel must leave the session alone, so main keeps running and the userid 1001 is still
        // cached.
        tap(logoutDialog(setting).findViewById(R.id.btn_cancel));
        settle();
        assertFalse(main.isFinishing());
        assertEquals(1001, SPUtils.getInstance().getInt("userid", -1));

        tap(setting, R.id.ll_logon);
        tap(logoutDialog(setting).findViewById(R.id.btn_confirm));
        waitFor(main::isFinishing);
        assertTrue(setting.isFinishing());
        assertEquals(-1, SPUtils.getInstance().getInt("userid", -1));
        assertEquals("", SPUtils.getInstance().getString("token"));
        List<String> started = new ArrayList<>();
        // This drains every activity start queued on main. The expected list has exactly one
        // entry, so confirming logout must start LoginActivity once and nothing else.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertEquals(Collections.singletonList(LoginActivity.class.getName()), started);
    }

    private static Dialog logoutDialog(SettingActivity setting) {
        // The logout dialog is looked up by its fragment tag "loginout" and must already be
        // showing before its buttons are tapped.
        Dialog d = ((DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("loginout")).getDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void personalInfoEditShowsOnTheProfile() {
        MainActivity main = meTab();
        PersonalInfoActivity info = open(open(main, R.id.ll_setting), R.id.ll_person_info);
        waitFor(() -> text(info, R.id.et_nick_name).equals("王老师"));
        assertEquals("王丽", text(info, R.id.et_real_name));
        assertEquals(MOBILE, text(info, R.id.tv_mobile));
        type(info, R.id.et_nick_name, "丽丽老师");
        type(info, R.id.et_real_name, "王丽华");
        tap(info, R.id.tv_right);
        waitFor(info::isFinishing);
        assertEquals("保存成功", toast());
        // Pausing and resuming main makes the me tab fetch the profile again, and the new nickname
        // only appears after that request.
        controller.pause().resume();
        waitFor(() -> profile(main, R.id.tv_user_name).equals("丽丽老师"));
        assertEquals("王丽华", SPUtils.getInstance().getString("real_name"));
    }

    @Test
    public void aboutShowsTheAppVersion() {
        AboutUsActivity about = open(meTab(), R.id.ll_about);
        // The version label is checked as the exact text the about screen builds.
        assertEquals("版本号 1.0.2", text(about, R.id.tv_version));
    }
}
