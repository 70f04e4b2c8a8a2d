/*
 * Robolectric tests of account flows. They drive real activities through helpers from AppTestBase,
 * which tap views, type text, wait and read the latest toast, while the app talks to the test
 * server. Some tests also read the server's stored state with Peek or stop the server to check
 * client-side rules.
 */
package com.garletor.teacher;

import android.app.Activity;

import com.garletor.teacher.entity.BaseResponse;
import com.garletor.teacher.entity.UserEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.net.RetrofitHelper;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.login.ChangePassActivity;
import com.garletor.teacher.ui.login.LoginActivity;
import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.ui.user.OpinionActivity;
import com.garletor.teacher.util.SPUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import schoolserver.Peek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Password change, feedback, the WeChat look-up and the shared API client. */
public class AccountTest extends AppTestBase {

    /**
     * Waits until user_uid is saved; getString returns "" for a missing key, so a non-zero length
     * means the user info has arrived.
     */
    private MainActivity meTab() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_my);
        waitFor(() -> SPUtils.getInstance().getString("user_uid").length() > 0);
        return main;
    }

    /**
     * T is taken from the assignment target, so a tap that opens a different screen fails with a
     * ClassCastException there.
     */
    private static <T extends Activity> T open(Activity from, int row) {
        tap(from, row);
        return follow(from);
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() {
        // Goes main screen, then settings, then the change-password screen, each reached by
        // tapping its row.
        ChangePassActivity change = open(open(meTab(), R.id.ll_setting), R.id.ll_user_pass);
        type(change, R.id.et_old_pass, PASSWORD);
        type(change, R.id.et_pass, "xyz789");
        type(change, R.id.et_pass_again, "xyz789");
        tap(change, R.id.tv_submit);
        // Finishing is taken as success; the toast is checked only after that.
        waitFor(change::isFinishing);
        assertEquals("修改成功", toast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.tv_login);
        // The old password is refused once the change has gone through, so the server holds only
        // the new one.
        waitForToast("账号或密码错误");
        type(login, R.id.et_pass, "xyz789");
        tap(login, R.id.tv_login);
        waitFor(login::isFinishing);
        // A successful login finishes the login screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordRefusals() {
        logIn();
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        type(change, R.id.et_old_pass, PASSWORD);
        type(change, R.id.et_pass, "123456");
        type(change, R.id.et_pass_again, "123456");
        tap(change, R.id.tv_submit);
        assertEquals("密码由6-12位数字、字母或符号组成，需包含字母或数字。", toast());
        // Field order does not matter; only the final values at submit time count.
        type(change, R.id.et_pass_again, "xyz788");
        type(change, R.id.et_pass, "xyz789");
        tap(change, R.id.tv_submit);
        assertEquals("两次密码不一致", toast());
        // The new passwords match again here, so only the wrong old password is left to be
        // refused.
        type(change, R.id.et_old_pass, "abc124");
        type(change, R.id.et_pass_again, "xyz789");
        tap(change, R.id.tv_submit);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
    }

    @Test
    public void feedbackIsKeptByTheServerAndEmptyTextIsRefused() {
        MainActivity main = meTab();
        OpinionActivity opinion = open(main, R.id.ll_opinion);
        type(opinion, R.id.et_content, "希望能批量批改作业");
        tap(opinion, R.id.tv_submit);
        waitFor(opinion::isFinishing);
        assertEquals("提交成功", toast());
        // The server kept exactly one entry, with the typed text and teacherId 1001, the id this
        // test expects for the logged-in teacher.
        JsonArray kept = Peek.state(server).getAsJsonArray("feedback");
        assertEquals(1, kept.size());
        JsonObject f = kept.get(0).getAsJsonObject();
        assertEquals("希望能批量批改作业", f.get("content").getAsString());
        assertEquals(1001, f.get("teacherId").getAsInt());

        OpinionActivity again = open(main, R.id.ll_opinion);
        // The server is stopped before submitting whitespace only, so the toast proves that blank
        // text is refused without a network call.
        server.stop();
        type(again, R.id.et_content, "   ");
        tap(again, R.id.tv_submit);
        settle();
        assertEquals("请输入反馈内容", toast());
    }

    @Test
    public void weChatInfoIsRefusedHonestly() {
        // Slot 0 holds "success" or the failure code and slot 1 the message; an array lets the
        // anonymous class write them.
        final String[] answer = new String[2];
        new UserPresenter(new IView() {
            @Override
            public void onSuccess(String code, String msg, Object data, String requestTag) {
                answer[0] = "success";
            }

            @Override
            public void onFailed(String code, String msg) {
                answer[0] = code;
                answer[1] = msg;
            }
        }).getWXInfo("wx-code-1", "teacher", "wx");
        waitFor(() -> answer[0] != null);
        // The look-up must fail with code "1" and the unbound-account message, not reach
        // onSuccess.
        assertEquals("1", answer[0]);
        assertEquals("该微信未绑定账号", answer[1]);
    }

    @Test
    public void sharedApiClientCallsTheServerWithTheSession() {
        logIn();
        // toBlocking().single() runs the RxJava 1 call synchronously, so the response can be
        // checked at once; the session comes from logIn.
        BaseResponse<UserEntity> info = RetrofitHelper.getInstance().getRetrofitApi().getUserInfo().toBlocking().single();
        assertEquals(0, info.getCode());
        assertEquals("teacher_1001", info.getData().getUid());
    }
}
