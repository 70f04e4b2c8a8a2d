package com.garletor.teacher;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import schoolserver.CourseSeed;
import schoolserver.Peek;
import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The courses tab (HomeFragment): filters, refresh, paging and the empty view. */
public class CourseListTest extends AppTestBase {

    /**
     * The default filter shows 10 rows starting with 3001. ll_select_no switches to 4 ended
     * courses. Ending 3001 on the server and refreshing then makes 5, with 3001 first.
     */
    @Test
    public void filtersShowTheTeachersCoursesAndRefreshReloadsThem() {
        View home = home(launch().get());
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        View first = row(rv, 0);
        assertEquals(courseName(server, 3001), text(first, R.id.tv_course_name));
        assertEquals("未开始", text(first, R.id.tv_course_state));
        assertEquals("课件已上传", text(first, R.id.tv_course_upload));
        assertEquals(View.VISIBLE, first.findViewById(R.id.bt_course).getVisibility());

        tap(home.findViewById(R.id.ll_select_no));
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        View held = row(rv, 0);
        assertEquals(courseName(server, 3101), text(held, R.id.tv_course_name));
        assertEquals("已结束", text(held, R.id.tv_course_state));
        assertEquals("报告", text(held, R.id.tv_course_upload));
        assertEquals(View.GONE, held.findViewById(R.id.bt_course).getVisibility());

        // until also advances the looper 300 ms on each check, which gives the refresh layout's
        // timed work room to finish.
        CourseSeed.endCourse(server, 3001);
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        until(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals(courseName(server, 3001), text(row(rv, 0), R.id.tv_course_name));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndAnEmptyPageEndsPaging() {
        View home = home(launch().get());
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(courseName(server, 3010), text(row(rv, 9), R.id.tv_course_name));

        // With a refused token, load-more shows the login toast and adds nothing. The real token
        // is restored afterwards.
        String token = expireSession();
        refresh.autoLoadMore();
        waitForToast("请先登录");
        SPUtils.getInstance().put("token", token);
        // Advances the main looper's clock 3 seconds between load-more calls, so the earlier
        // load's timed work runs before the next one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        refresh.autoLoadMore();
        // The second page appends 2 rows after the first 10, leaving row 0 unchanged.
        until(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(courseName(server, 3001), text(row(rv, 0), R.id.tv_course_name));
        assertEquals(courseName(server, 3012), text(row(rv, 11), R.id.tv_course_name));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A third load returns an empty page: the footer shows its no-more-data text and the 12
        // rows stay as they were.
        refresh.autoLoadMore();
        TextView footer = (TextView) ((ViewGroup) refresh.getRefreshFooter().getView()).getChildAt(0);
        until(() -> "没有更多数据了".equals(footer.getText().toString()));
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals(courseName(server, 3012), text(row(rv, 11), R.id.tv_course_name));
    }

    @Test
    public void emptyViewShowsWhileTheFilterHasNoCourses() {
        // Once the ended courses are handed off, the ended filter has no courses: the empty view
        // replaces the list and the adapter holds 0 items until the first filter is chosen again.
        CourseSeed.handOffHeldCourses(server);
        View home = home(launch().get());
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        View empty = home.findViewById(R.id.ll_nodata);
        View list = home.findViewById(R.id.refreshLayout);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, empty.getVisibility());

        tap(home.findViewById(R.id.ll_select_no));
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, rv.getAdapter().getItemCount());

        tap(home.findViewById(R.id.ll_select));
        waitFor(() -> empty.getVisibility() == View.GONE && rv.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /**
     * Logs in before building the activity so its first request carries the session; settle() lets
     * that first load answer.
     */
    ActivityController<MainActivity> launch() {
        logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main;
    }

    /**
     * Scrolls to the position and idles 100 ms so a holder is bound there; without a bound holder,
     * findViewHolderForAdapterPosition returns null.
     */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void until(BooleanSupplier cond) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return cond.getAsBoolean();
        });
    }

    static String courseName(SchoolServer server, int id) {
        return find(server, "courses", "id", String.valueOf(id)).get("courseName").getAsString();
    }

    /**
     * Compares values as strings, so numeric ids are passed through String.valueOf. Returns the
     * first match, or fails the test if there is none.
     */
    static JsonObject find(SchoolServer server, String table, String key, String value) {
        for (JsonElement e : Peek.state(server).getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(table + " has no " + value);
    }
}
