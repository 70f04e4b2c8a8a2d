/*
 * Robolectric tests of the launch screen. Without a session, MainActivity finishes and starts
 * LoginActivity. After logIn() it shows a three-page ViewPager with a matching bottom bar, and an
 * update dialog appears once the version check answers.
 */
package com.garletor.teacher;

import android.app.Activity;

import com.garletor.teacher.ui.login.LoginActivity;
import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.ui.widget.bottombarlayout.BottomBarLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void withoutSessionTheLauncherOpensLogin() {
        // Nothing is stored before this point, so MainActivity finishes during setup().
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withSessionTheLauncherShowsThreeTabsAndChecksTheVersion() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        BottomBarLayout bar = main.findViewById(R.id.bbl_main);
        tap(main, R.id.tab_my);
        // The me tab is the third page, index 2.
        assertEquals(2, pager.getCurrentItem());
        // The "apk" dialog is added only after the asynchronous version check replies, so the test
        // waits for the tag before reading the dialog.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("apk") != null);
        assertNotNull(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("apk")).getDialog());
        // The bottom bar holds one child per pager page, three in total.
        assertEquals(3, bar.getChildCount());
    }
}
