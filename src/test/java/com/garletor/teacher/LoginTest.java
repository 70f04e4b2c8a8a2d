/*
 * Robolectric tests of password login, SMS-code login and password reset against the test server,
 * plus the rules that enable each screen's submit button. They use the inherited MOBILE and
 * PASSWORD and read the server's teacher record through Peek to see what a reset stored. submit
 * asserts the button is enabled before tapping, so a test fails at the enable rule rather than at
 * a tap that does nothing. assertLoggedIn checks the stored user id and token and that
 * MainActivity is the next screen started.
 */
package com.garletor.teacher;

import android.app.Activity;
import android.os.Looper;

import com.garletor.teacher.ui.login.ForgetPassActivity;
import com.garletor.teacher.ui.login.LoginActivity;
import com.garletor.teacher.ui.login.LoginCodeActivity;
import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.util.AESUtils;
import com.garletor.teacher.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import schoolserver.Peek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS-code login, password reset and the login screens' button rules. */
public class LoginTest extends AppTestBase {

    private static void submit(Activity a) {
        assertTrue(a.findViewById(R.id.tv_login).isEnabled());
        tap(a, R.id.tv_login);
    }

    /**
     * Waits for the screen to finish, then expects user id 1001 and a non-empty token in SPUtils
     * and MainActivity as the next started activity.
     */
    private static void assertLoggedIn(Activity a) {
        waitFor(a::isFinishing);
        assertEquals(1001, SPUtils.getInstance().getInt("userid"));
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The server keeps the password in the form AESUtils.encrypt produces, so tests compare
     * against that value and not the plain text.
     */
    private String serverPassword() {
        return Peek.state(server).getAsJsonArray("teachers").get(0).getAsJsonObject().get("password").getAsString();
    }

    private static boolean enabled(Activity a) {
        return a.findViewById(R.id.tv_login).isEnabled();
    }

    /**
     * Waits for both the code held by the server for MOBILE and the success toast before returning
     * the code, so the caller types a code that exists.
     */
    private String requestCode(Activity a) {
        tap(a, R.id.tv_code_bt);
        waitFor(() -> server.lastSmsCode(MOBILE) != null);
        waitForToast("验证码发送成功");
        return server.lastSmsCode(MOBILE);
    }

    @Test
    public void passwordLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, MOBILE);
        // Three spaces are enough to enable the button, but the screen refuses them with a toast
        // and sends nothing.
        type(login, R.id.et_pass, "   ");
        submit(login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_pass, "wrong1");
        submit(login);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.et_pass, PASSWORD);
        submit(login);
        assertLoggedIn(login);
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_login_code);
        ActivityController<LoginCodeActivity> controller = Robolectric.buildActivity(LoginCodeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        LoginCodeActivity screen = controller.get();
        type(screen, R.id.et_mobile, MOBILE);
        String code = requestCode(screen);
        // While the countdown runs, the code button reads a number followed by "s" and does not
        // accept taps.
        assertTrue(text(screen, R.id.tv_code_bt).matches("\\d+s"));
        assertFalse(screen.findViewById(R.id.tv_code_bt).isClickable());
        // Adds one and wraps at 10000 with zero padding, so the code is always wrong but still
        // four digits: "9999" becomes "0000" and "0042" becomes "0043".
        type(screen, R.id.et_code, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        submit(screen);
        waitForToast("验证码错误");
        type(screen, R.id.et_code, code);
        submit(screen);
        assertLoggedIn(screen);
        // After the screen is destroyed, three idle seconds must leave the countdown text
        // unchanged, showing the timer stopped with the screen.
        controller.pause().stop().destroy();
        String left = text(screen, R.id.tv_code_bt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("the countdown ends with its screen", left, text(screen, R.id.tv_code_bt));
    }

    @Test
    public void passwordResetThenLoginWithTheNewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_pass);
        ForgetPassActivity reset = follow(login);
        type(reset, R.id.et_mobile, MOBILE);
        type(reset, R.id.et_code, requestCode(reset));
        type(reset, R.id.et_pass, "xyz789");
        type(reset, R.id.et_pass_again, "xyz789");
        submit(reset);
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功", toast());
        // The reset stores the encrypted new password, so the old PASSWORD is refused afterwards
        // and the new one logs in.
        assertEquals(AESUtils.encrypt("xyz789"), serverPassword());
        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_pass, PASSWORD);
        submit(login);
        waitForToast("账号或密码错误");
        type(login, R.id.et_pass, "xyz789");
        submit(login);
        assertLoggedIn(login);
    }

    @Test
    public void loginButtonsEnableOnlyForElevenDigitsAndFilledFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login button needs an 11-digit mobile and a non-empty password; ten digits or an
        // empty password disable it.
        assertFalse(enabled(login));
        type(login, R.id.et_pass, PASSWORD);
        type(login, R.id.et_mobile, "1380000000");
        assertFalse(enabled(login));
        type(login, R.id.et_mobile, MOBILE);
        assertTrue(enabled(login));
        type(login, R.id.et_pass, "");
        assertFalse(enabled(login));

        // The code screen also refuses twelve digits and a three-digit code.
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        type(code, R.id.et_code, "1234");
        type(code, R.id.et_mobile, "138000000012");
        assertFalse(enabled(code));
        type(code, R.id.et_mobile, MOBILE);
        assertTrue(enabled(code));
        type(code, R.id.et_code, "123");
        assertFalse(enabled(code));

        ForgetPassActivity reset = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(reset, R.id.et_mobile, MOBILE);
        type(reset, R.id.et_code, "1234");
        type(reset, R.id.et_pass, "abc123");
        // Reset needs both password fields filled and equal, besides a four-digit code.
        assertFalse(enabled(reset));
        type(reset, R.id.et_pass_again, "abc124");
        assertFalse(enabled(reset));
        type(reset, R.id.et_pass_again, "abc123");
        assertTrue(enabled(reset));
        type(reset, R.id.et_code, "123");
        assertFalse(enabled(reset));
    }

    @Test
    public void resetRefusesWeakPasswordsOnTheScreen() {
        ForgetPassActivity reset = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        type(reset, R.id.et_mobile, MOBILE);
        type(reset, R.id.et_code, "1234");
        // "abcdef" passes the button rule, yet the screen refuses it with the format toast; after
        // settling, the server still holds the original password.
        type(reset, R.id.et_pass, "abcdef");
        type(reset, R.id.et_pass_again, "abcdef");
        submit(reset);
        assertEquals("密码由6-12位数字、字母或符号组成，需包含字母或数字。", toast());
        settle();
        assertEquals(AESUtils.encrypt(PASSWORD), serverPassword());
    }
}
