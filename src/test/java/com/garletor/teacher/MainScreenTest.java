/*
 * Robolectric tests of MainActivity's start-up version check, the update download and install
 * hand-off, and exit by pressing back twice. When the server offers a newer version, a dialog
 * fragment tagged "apk" shows the server's description, and confirming it downloads update.apk and
 * starts an ACTION_VIEW intent for the installer. ApkSeed sets the server's version to the app's
 * own when a test needs no dialog.
 */
package com.garletor.teacher;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.ui.widget.ProgressDialog;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import schoolserver.ApkSeed;
import schoolserver.Peek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check and update, exit by double back, and the version comparison. */
public class MainScreenTest extends AppTestBase {

    private MainActivity openMain() {
        logIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void newerVersionOffersTheUpdateAndHandsTheApkToTheInstaller() throws Exception {
        MainActivity main = openMain();
        // The dialog arrives after the version request completes, so the test waits for the tag
        // before casting.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("apk") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("apk");
        String describe = Peek.state(server).getAsJsonArray("apks").get(0).getAsJsonObject()
                .get("describeContent").getAsString();
        assertEquals(describe, ((TextView) dialog.getDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        tap(dialog.getDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalFilesDir(null), "update.apk");
        // The downloaded file must match the stub served by the test server byte for byte; the
        // path is relative to the test's working directory.
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/server/media/teacher_v13.apk").toPath()),
                Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void sameOrOlderVersionShowsNothing() {
        logIn();
        ApkSeed.versionCode(server, BuildConfig.VERSION_CODE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting until no ProgressDialog is showing lets the version request finish, so the null
        // check below cannot pass just because the answer has not arrived.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("apk"));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws InterruptedException {
        ApkSeed.versionCode(server, BuildConfig.VERSION_CODE);
        MainActivity main = openMain();
        settle();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        // Sleeping past the two-second window makes the next press count as a first press again,
        // so it shows a second toast and does not exit.
        Thread.sleep(2100);
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());

        synchronized (server) {
            // A slow network: the tabs' answers arrive after the user has left.
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            left.get().dispatchKeyEvent(back);
            left.get().dispatchKeyEvent(back);
            assertTrue(left.get().isFinishing());
            ShadowToast.reset();
            left.pause().stop().destroy();
        }
        // Settling after the block gives any delayed answers time to reach the destroyed screen
        // before the toasts are counted.
        settle();
        assertEquals("late answers show nothing", 0, ShadowToast.shownToastCount());
    }
}
