package com.garletor.teacher;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.garletor.teacher.entity.LoginUserEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.ui.main.fragment.HomeFragment;
import com.garletor.teacher.util.AESUtils;
import com.garletor.teacher.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in on a free port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "abc123";
    /** Where the last test left the clock: a device's uptime never goes back, as Robolectric's does per test. */
    private static long uptime;
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        SystemClock.setCurrentTimeMillis(uptime);
        server = SchoolServer.start(0);
        System.setProperty("school.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        uptime = SystemClock.uptimeMillis();
        server.stop();
    }

    /** Runs the main looper, its clock moving on, until cond holds; requests run on io threads meanwhile. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the requests in flight answer and the looper settle. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A user's tap: a second later than the last one, so it is never a double click. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String expected) {
        waitFor(() -> expected.equals(toast()));
    }

    /** Opens the activity that from started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves a session for the seed teacher, as a password login does. */
    protected void logIn() {
        final Object[] answer = new Object[1];
        new UserPresenter(new IView() {
            @Override
            public void onSuccess(String code, String msg, Object data, String requestTag) {
                answer[0] = data;
            }

            @Override
            public void onFailed(String code, String msg) {
                answer[0] = msg;
            }
        }).login(MOBILE, AESUtils.encrypt(PASSWORD), "login");
        waitFor(() -> answer[0] != null);
        LoginUserEntity user = (LoginUserEntity) answer[0];
        SPUtils.getInstance().put("userid", user.getUser_info().getId());
        SPUtils.getInstance().put("token", user.getAccess_token());
    }

    /** Swipes the open viewer to the page it made second and saves that page as a long press offers; the saved name. */
    protected static String saveAfterSwipe(FragmentActivity screen, ViewPager viewer) {
        waitFor(() -> viewer.getChildCount() == 2);
        View second = viewer.getChildAt(1);
        viewer.setCurrentItem(viewer.getCurrentItem() == 0 ? 1 : 0);
        second.performLongClick();
        settle();
        tap(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("savePhoto")).getDialog()
                .findViewById(R.id.tv_item1));
        ShadowContentResolver resolver = shadowOf(screen.getContentResolver());
        waitFor(() -> !resolver.getInsertStatements().isEmpty());
        return resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
    }

    /** Makes the server refuse the saved session, as when it has lapsed; returns the session's token. */
    protected static String expireSession() {
        String token = SPUtils.getInstance().getString("token");
        SPUtils.getInstance().put("token", "lapsed");
        return token;
    }

    /** The courses tab's view. */
    protected static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no courses tab");
    }

    /** The device's gallery as the picker reads it: three images with their file paths. */
    public static class Gallery extends ContentProvider {
        private static final String[] FILES = {"page1.png", "page2.png", "doodle1.png"};

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int id = 1; id <= 3; id++) {
                if (uri.getLastPathSegment().matches("media|" + id)) {
                    Object[] row = new Object[columns.length];
                    for (int k = 0; k < columns.length; k++) {
                        row[k] = columns[k].equals(MediaStore.MediaColumns.DATA) ? new File("stubs/server/media", FILES[id - 1]).getAbsolutePath() : id;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }
}
