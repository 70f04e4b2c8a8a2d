package com.garletor.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garletor.teacher.ui.course.CourseClassActivity;
import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.ui.widget.juphoon.DoodleLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolserver.ClassSeed;
import schoolserver.Peek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teaching a class (CourseClassActivity): the whole lesson from a course row, and the countdown. */
public class CourseClassTest extends AppTestBase {
    /**
     * Compared with the android.R.id.message text of each shown dialog in warnings(), so it must
     * match that text exactly.
     */
    private static final String WARNING = "您好课程还有2分钟将自动结束，请注意时间!";
    /**
     * Controllers of the class screens opened through enter(), in opening order, kept so close()
     * can take each one through pause, stop and destroy.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys the class screens left open (all, or the finished ones), as the system would. */
    @After
    public void closeScreens() {
        // Passes false, so every screen not yet destroyed is closed, whether or not it has
        // finished.
        close(false);
    }

    private void close(boolean finishedOnly) {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed() && (!finishedOnly || screen.get().isFinishing())) {
                // Runs the lifecycle down in the order the system uses; destroy() alone would skip
                // onPause and onStop.
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * One long walk through a lesson: each phase starts from the state the previous one left, so
     * the page counts, stroke counts and note counts below depend on the steps above them.
     */
    @Test
    public void classRunsFromTheRowsClassButtonToTheRatedFinish() {
        // Gallery answers the image picker's queries under the "media" authority, and the granted
        // permissions let the picker and camera code pass their permission checks.
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = home(main).findViewById(R.id.recyclerView);
        // The list fills asynchronously. The extra 100 ms of looper time lets row 0 be laid out
        // before its holder is looked up.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_course));
        // The row's class button starts the activity; enter() builds it from that same intent.
        CourseClassActivity c = enter(shadowOf(main).getNextStartedActivity());
        ViewGroup video = c.findViewById(R.id.video_fl);
        // "1/2" is page 1 of two courseware pages. A single child in video_fl marks the class as
        // ready; it is the same view the full-screen check later calls camera.
        waitFor(() -> "1/2".equals(text(c, R.id.tv_course_size)) && video.getChildCount() == 1);
        // Entering the class moves course 3001 to state 2 on the server; finishing it later moves
        // it to 3.
        assertEquals(2, course(3001).get("state").getAsInt());
        assertEquals(course(3001).get("courseName").getAsString(), text(c, R.id.tv_course_name));

        tap(c, R.id.iv_note_down);
        assertEquals("2/2", text(c, R.id.tv_course_size));
        tap(c, R.id.iv_note_down);
        // A second tap on the down arrow while on the last page leaves the arrow disabled.
        assertFalse(c.findViewById(R.id.iv_note_down).isEnabled());
        tap(c, R.id.iv_note_up);
        assertEquals("1/2", text(c, R.id.tv_course_size));

        // Writing mode hides rl_tuya_down. The DoodleLayout is taken as the last child of rl_tuya,
        // and strokes dispatched to the layer reach it.
        tap(c, R.id.iv_course_write);
        assertEquals(View.GONE, c.findViewById(R.id.rl_tuya_down).getVisibility());
        ViewGroup layer = c.findViewById(R.id.rl_tuya);
        DoodleLayout doodle = (DoodleLayout) layer.getChildAt(layer.getChildCount() - 1);
        stroke(layer);
        stroke(layer);
        assertEquals(2, strokes(doodle).size());
        // Back undoes only the latest stroke: 2 strokes become 1. Clear then leaves 0.
        tap(c, R.id.iv_course_back);
        assertEquals(1, strokes(doodle).size());
        tap(c, R.id.iv_course_clear);
        assertEquals(0, strokes(doodle).size());
        stroke(doodle);
        tap(c, R.id.iv_course_save);
        // Each save uploads one type-2 note (a snapshot) whose url ends in .jpg.
        waitFor(() -> notes(3001, 2).size() == 1);
        assertTrue(notes(3001, 2).get(0).endsWith(".jpg"));
        stroke(doodle);
        tap(c, R.id.iv_course_save);
        // The wait allows for more than two. settle() then lets any further request answer, so the
        // exact count of 2 shows that the second save added one note and no more.
        waitFor(() -> notes(3001, 2).size() >= 2);
        settle();
        assertEquals(2, notes(3001, 2).size());
        assertEquals("笔记上传成功", toast());
        tap(c, R.id.iv_course_write);
        // Strokes are kept per page: page 2 shows none, and going back up to page 1 brings back
        // the 2 strokes drawn there.
        tap(c, R.id.iv_note_down);
        assertEquals(0, strokes(doodle).size());
        tap(c, R.id.iv_note_up);
        assertEquals(2, strokes(doodle).size());

        tap(c, R.id.iv_course_update);
        // The second item of the takephoto dialog opens the picker. In the picker's content view,
        // child 0 is the top bar and child 1 is the grid. Item 1 is picked, the bar's second child
        // confirms, and the picker's result is handed back to c as the system would.
        tap(((DialogFragment) c.getSupportFragmentManager().findFragmentByTag("takephoto")).getDialog().findViewById(R.id.tv_item2));
        Activity picker = follow(c);
        ViewGroup page = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        AdapterView<?> grid = (AdapterView<?>) page.getChildAt(1);
        waitFor(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        tap(((ViewGroup) page.getChildAt(0)).getChildAt(1));
        shadowOf(c).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked image becomes a third courseware page while the view stays on page 1, whose 2
        // strokes are untouched.
        waitFor(() -> "1/3".equals(text(c, R.id.tv_course_size)));
        assertEquals(3, notes(3001, 1).size());
        assertEquals(2, strokes(doodle).size());
        // Deleting the shown page brings the count back to two, and the server no longer holds
        // media/page1.png.
        tap(c, R.id.iv_course_delete);
        waitFor(() -> "1/2".equals(text(c, R.id.tv_course_size)));
        assertEquals("课件删除成功", toast());
        assertFalse(notes(3001, 1).contains("media/page1.png"));
        assertEquals(2, notes(3001, 1).size());

        ImageView mic = c.findViewById(R.id.voice_im);
        tap(mic);
        // getCreatedFromResId tells which mipmap the mic's drawable came from, so each tap is
        // checked to flip between the two icons.
        assertEquals(R.mipmap.live_mik_disable, shadowOf(mic.getDrawable()).getCreatedFromResId());
        tap(mic);
        assertEquals(R.mipmap.live_mik_ok, shadowOf(mic.getDrawable()).getCreatedFromResId());

        View camera = video.getChildAt(0);
        ViewGroup full = c.findViewById(R.id.ll_video);
        tap(c, R.id.tv_full_video);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.ll_main).getVisibility());
        // assertSame shows that full screen moves the same camera view into ll_video and that back
        // returns it to video_fl, rather than creating a new view. Back from full screen must not
        // finish the activity.
        assertSame(camera, full.getChildAt(0));
        tap(c, R.id.iv_back);
        assertEquals(View.GONE, full.getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_main).getVisibility());
        assertSame(camera, video.getChildAt(0));
        assertFalse(c.isFinishing());

        // Seeds student 2004 into course 3001 before finishing, so that student is rated last, as
        // the expected row 3001-2004 shows.
        ClassSeed.attend(server, 3001, 2004);
        tap(c, R.id.tv_right);
        waitFor(() -> ratingDialog() != null);
        assertEquals(3, course(3001).get("state").getAsInt());
        // Backing out of the rating dialog and tapping finish again shows it afresh; rating starts
        // only on this second dialog.
        ratingDialog().onBackPressed();
        tap(c, R.id.tv_right);
        waitFor(() -> ratingDialog() != null);
        Dialog rating = ratingDialog();
        assertEquals("对 李小明的课后评价", ((TextView) rating.findViewById(R.id.tv_top_name)).getText().toString());
        rate(rating, "专注认真", 5, 4, 3, 2, 1, 5);
        // No score reaches the server while students remain; all of them are sent only after the
        // last one is rated.
        assertTrue(scores(3001).isEmpty());
        assertEquals("对 张晓雨的课后评价", ((TextView) rating.findViewById(R.id.tv_top_name)).getText().toString());
        rate(rating, "回答积极", 3, 3, 4, 4, 5, 5);
        // Going back to the previous student shows the comment entered for them. Rating them again
        // replaces that entry, so the server keeps 2 3 2 3 2 3 for 3001-2002.
        tap(rating.findViewById(R.id.tv_score_up));
        assertEquals("回答积极", comment(rating));
        rate(rating, "进步很大", 2, 3, 2, 3, 2, 3);
        assertEquals("对 刘思琪的课后评价", ((TextView) rating.findViewById(R.id.tv_top_name)).getText().toString());
        // On the last student the forward button reads as the finish label, and the comment field
        // starts empty.
        assertEquals("完成", ((TextView) rating.findViewById(R.id.tv_score_down)).getText().toString());
        assertEquals("", comment(rating));
        // Only the first bar is set; bars left untouched are stored as 0, giving 4 0 0 0 0 0.
        rate(rating, "认真听讲", 4);
        waitFor(c::isFinishing);
        assertEquals(Arrays.asList("3001-2001 5 4 3 2 1 5 专注认真", "3001-2002 2 3 2 3 2 3 进步很大",
                "3001-2004 4 0 0 0 0 0 认真听讲"), scores(3001));
    }

    /**
     * Course 3002 is opened and left once before its end time is set, then opened again with 128
     * seconds to go. The warning must appear, and at least 5 seconds of wall-clock time must pass
     * before it does. The warning neither ends the course nor opens the rating dialog.
     */
    @Test
    public void countdownWarnsAtTwoMinutesLeftAndEndsTheCourseAtZero() {
        logIn();
        tap(open(3002), R.id.iv_back);
        ClassSeed.endIn(server, 3002, 128);
        long opened = System.currentTimeMillis();
        CourseClassActivity warned = open(3002);
        waitFor(() -> warnings() == 1);
        assertTrue(System.currentTimeMillis() - opened >= 5000);
        assertEquals(2, course(3002).get("state").getAsInt());
        assertNull(ratingDialog());
        tap(warned, R.id.tv_right);
        waitFor(() -> course(3002).get("state").getAsInt() == 3);
        // Destroys the warned screen before the next phase opens 3002 again.
        closeScreens();

        // With 3 seconds left, the screen is backed out of and destroyed at once. After 5 more
        // seconds the course must still be in state 2.
        ClassSeed.endIn(server, 3002, 3);
        open(3002).onBackPressed();
        close(true);
        // end is fixed before the wait, so the wait lasts a set 5 seconds of wall time and the
        // condition never changes along the way.
        long end = System.currentTimeMillis() + 5000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("a closed class is not ended by its countdown", 2, course(3002).get("state").getAsInt());

        // With only 8 seconds left, the countdown alone ends course 3004 and opens the rating
        // dialog on its first student.
        ClassSeed.endIn(server, 3004, 8);
        CourseClassActivity ended = open(3004);
        assertEquals(2, course(3004).get("state").getAsInt());
        waitFor(() -> course(3004).get("state").getAsInt() == 3);
        waitFor(() -> ratingDialog() != null && "刘思琪".equals(
                ((TextView) ratingDialog().findViewById(R.id.tv_user_name)).getText().toString()));
        // warnings() counts every dialog shown during the test, so the 1 here is the warning from
        // 3002; the 3004 class adds none.
        assertEquals(1, warnings());
        ratingDialog().onBackPressed();
        tap(ended, R.id.iv_back);
        assertTrue(ended.isFinishing());
    }

    /**
     * Destroys screens that have called finish before building the next one, as the system would,
     * and records the new controller for close().
     */
    private CourseClassActivity enter(Intent intent) {
        close(true);
        ActivityController<CourseClassActivity> screen = Robolectric.buildActivity(CourseClassActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private CourseClassActivity open(int courseId) {
        // Builds the same extras a course row sends: id, courseName and a channel named "course_"
        // plus the id.
        CourseClassActivity c = enter(new Intent(RuntimeEnvironment.getApplication(), CourseClassActivity.class)
                .putExtra("id", courseId).putExtra("courseName", "课").putExtra("channel", "course_" + courseId));
        // Waits for the one video child that marks the class as ready.
        waitFor(() -> ((ViewGroup) c.findViewById(R.id.video_fl)).getChildCount() == 1);
        return c;
    }

    /** A finger stroke: down, move, up. */
    private static void stroke(View v) {
        // Events use the current uptime so they fall on the clock the app reads. All three share
        // the down time t and come 10 ms apart, from (20,30) to (50,50).
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 20 + i * 15, 30 + i * 10, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs any work the touch events posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The strokes the layer draws for its current page (as the saved snapshot gets them). */
    private static List<Path> strokes(DoodleLayout d) {
        // Records each path that drawNotePic passes to drawPath on a throwaway Canvas. Other
        // drawing calls are ignored, so the list counts strokes only.
        List<Path> paths = new ArrayList<>();
        d.drawNotePic(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                paths.add(path);
            }
        });
        return paths;
    }

    private static void rate(Dialog d, String comment, int... stars) {
        // Bar order matches scoreTotal and score1 to score5 in scores(). stars[b] - 1 picks the
        // child to click, so 3 clicks the third star; each value must be at least 1.
        int[] bars = {R.id.mRatingBar, R.id.mRatingBar1, R.id.mRatingBar2, R.id.mRatingBar3, R.id.mRatingBar4, R.id.mRatingBar5};
        for (int b = 0; b < stars.length; b++) {
            ((ViewGroup) d.findViewById(bars[b])).getChildAt(stars[b] - 1).performClick();
        }
        ((EditText) d.findViewById(R.id.et_comment)).setText(comment);
        // Moves to the next student, or submits all ratings on the last one.
        tap(d.findViewById(R.id.tv_score_down));
    }

    private static String comment(Dialog d) {
        return ((EditText) d.findViewById(R.id.et_comment)).getText().toString();
    }

    /** The latest rating dialog still showing, or null. */
    private static Dialog ratingDialog() {
        // Keeps the last matching dialog in shown order, so the newest open rating dialog wins.
        // tv_top_name is what marks a dialog as a rating dialog.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_top_name) != null) {
                found = d;
            }
        }
        return found;
    }

    private static int warnings() {
        // Counts shown dialogs whether or not they are still showing, so the count does not fall
        // when a warning is dismissed.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            n += message != null && WARNING.equals(message.getText().toString()) ? 1 : 0;
        }
        return n;
    }

    private JsonObject course(int id) {
        // Reads a fresh snapshot of the server state on each call, so conditions inside waitFor
        // see updates.
        for (JsonElement c : Peek.state(server).getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError("no course " + id);
    }

    /** The urls of the course's notes of that type (1 courseware, 2 snapshot), as the server keeps them. */
    private List<String> notes(int courseId, int type) {
        // Collects the urls in server order; nothing is removed for duplicates.
        List<String> urls = new ArrayList<>();
        for (JsonElement e : Peek.state(server).getAsJsonArray("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("courseId").getAsInt() == courseId && n.get("type").getAsInt() == type) {
                urls.add(n.get("url").getAsString());
            }
        }
        return urls;
    }

    private List<String> scores(int courseId) {
        List<String> rows = new ArrayList<>();
        for (JsonElement e : Peek.state(server).getAsJsonArray("scores")) {
            JsonObject s = e.getAsJsonObject();
            // A row reads as stuCourseId then scoreTotal, score1 to score5 and comment, all
            // space-joined, e.g. "3001-2004 4 0 0 0 0 0 认真听讲".
            String row = s.get("stuCourseId").getAsString();
            for (String key : new String[]{"scoreTotal", "score1", "score2", "score3", "score4", "score5", "comment"}) {
                row += " " + s.get(key).getAsString();
            }
            // Matching the prefix id plus "-" keeps course 3001 from taking in rows of a course
            // such as 30010.
            if (row.startsWith(courseId + "-")) {
                rows.add(row);
            }
        }
        return rows;
    }
}
