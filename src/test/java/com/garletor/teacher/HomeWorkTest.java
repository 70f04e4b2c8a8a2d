/*
 * Robolectric tests of the homework tab and the two screens it opens, run against the local test
 * server inherited as server: the paged list with its two filters, the correction screen with
 * images, audio, video and grade sheet, and the review screen that shows and alters a correction.
 * openHomeworkTab logs in, starts MainActivity, switches to the homework tab and stores the
 * controller and the tab's view in fields, so every test calls it before using mainController or
 * tab. row, homework, pull and icon read the screen, the server's JSON state, the refresh gestures
 * and the drawables that the tests assert on.
 */
package com.garletor.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.ui.main.fragment.HomeWorkFragment;
import com.garletor.teacher.ui.work.HomeWorkDetailActivity;
import com.garletor.teacher.adapter.CorrectAdapter;
import com.garletor.teacher.ui.work.HomeWorkFinishActivity;
import com.garletor.teacher.ui.work.VideoActivity;
import com.garletor.teacher.util.BaseUtil;
import com.garletor.teacher.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import schoolserver.HomeworkSeed;
import schoolserver.Peek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homework tab, correcting a work and reviewing a correction. */
public class HomeWorkTest extends AppTestBase {
    /**
     * Set by openHomeworkTab; tests pause, stop, start and resume it to put the main screen
     * behind, and back in front of, the screens it launches.
     */
    private ActivityController<MainActivity> mainController;
    private View tab;

    /**
     * Returns the tab's RecyclerView only after the tab has been tapped and settled, so the
     * fragment's view exists when it is looked up.
     */
    private RecyclerView openHomeworkTab() {
        logIn();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        tap(main, R.id.tab_homework);
        settle();
        // Picks the HomeWorkFragment among MainActivity's fragments; get() throws if the tab was
        // never added, which fails the test early.
        tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeWorkFragment).findFirst().get().getView();
        return tab.findViewById(R.id.recyclerView);
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Idles one second so pending binds reach the list, then searches only its attached children,
     * so a row scrolled out of view is not found and the search throws.
     */
    private static View row(RecyclerView list, String student) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (student.equals(((TextView) row.findViewById(R.id.tv_user_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + student);
    }

    private JsonObject homework(int id) {
        // Peek.state gives the server's current state, so each call sees the values written by the
        // most recent request; the lookup scans the homework array by its id field.
        for (JsonElement e : Peek.state(server).getAsJsonArray("homework")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no homework " + id);
    }

    /**
     * Idles three seconds on each side of the gesture, so the previous gesture has time to finish
     * and the request started by this one has time to run before the caller checks the list.
     */
    private static void pull(SmartRefreshLayout layout, boolean more) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        if (more) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Returns the resource id the drawable was made from, so icons can be compared with R.mipmap
     * ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeworkTabFiltersRefreshesAndPages() {
        // The seed makes the list long enough to page: the first load shows 10 rows, one load-more
        // reaches 15, and a further load-more adds none.
        HomeworkSeed.copies(server, 5003, 12);
        RecyclerView list = openHomeworkTab();
        SmartRefreshLayout layout = tab.findViewById(R.id.refreshLayout);
        waitFor(() -> rows(list) == 10);
        View first = row(list, "张晓雨");
        assertEquals("批改", ((TextView) first.findViewById(R.id.bt_correct)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.ll_level).getVisibility());

        // expireSession hands back a token; while it is not stored, load-more is answered with the
        // login prompt toast, and putting it back under "token" lets the next load-more succeed.
        String token = expireSession();
        pull(layout, true);
        waitForToast("请先登录");
        SPUtils.getInstance().put("token", token);
        pull(layout, true);
        waitFor(() -> rows(list) == 15);
        pull(layout, true);
        // The footer's first child is the text view whose text changes to the end-of-data message
        // once the server returns no more rows.
        TextView footer = (TextView) ((ViewGroup) layout.getRefreshFooter().getView()).getChildAt(0);
        waitFor(() -> "没有更多数据了".equals(footer.getText().toString()));
        assertEquals(15, rows(list));

        // The ll_select_no filter lists works that carry a level icon and the review button text;
        // two rows are seeded that way.
        tap(tab.findViewById(R.id.ll_select_no));
        waitFor(() -> rows(list) == 2);
        View corrected = row(list, "张晓雨");
        assertEquals("查看点评", ((TextView) corrected.findViewById(R.id.bt_correct)).getText().toString());
        assertEquals(R.mipmap.ico_level_a_small, icon(corrected.findViewById(R.id.iv_level)));

        // A further work is marked corrected with score "4" on the server; a pull-to-refresh (more
        // is false) reloads the filtered list, so it grows from 2 to 3.
        HomeworkSeed.corrected(server, 5003, "4");
        pull(layout, false);
        waitFor(() -> rows(list) == 3);

        // With no corrected works left, tapping the same filter again reloads it; an empty answer
        // shows ll_nodata and hides the refresh layout, and ll_select brings the layout back with
        // its 10 rows.
        HomeworkSeed.dropCorrected(server);
        tap(tab.findViewById(R.id.ll_select_no));
        waitFor(() -> tab.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, layout.getVisibility());

        tap(tab.findViewById(R.id.ll_select));
        waitFor(() -> rows(list) == 10);
        assertEquals(View.VISIBLE, layout.getVisibility());
    }

    @Test
    public void correctingShowsTheMediaReportsEachViewAndSavesTheGrade() {
        String audio = server.baseUrl() + "media/work_audio.wav";
        String video = server.baseUrl() + "media/work_video.mp4";
        // Robolectric decodes no media, so the shadows supply the durations: 65000 ms for the
        // video through the metadata retriever and 60000 ms for the audio player.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created later is collected, so the one whose data source is the audio URL
        // can be picked out after it is made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RecyclerView list = openHomeworkTab();
        waitFor(() -> rows(list) == 3);
        tap(row(list, "李小明").findViewById(R.id.bt_correct));
        // The main screen goes behind the detail screen as it would on a device; it is started and
        // resumed again only after the detail screen is destroyed.
        mainController.pause().stop();
        ActivityController<HomeWorkDetailActivity> detailController = Robolectric.buildActivity(
                HomeWorkDetailActivity.class, shadowOf(mainController.get()).getNextStartedActivity()).setup();
        HomeWorkDetailActivity detail = detailController.get();

        // The video length comes from the retriever's 65000 ms, formatted as BaseUtil.formatTime
        // does, and the test waits because it arrives after setup returns.
        waitFor(() -> BaseUtil.formatTime(65000).equals(text(detail, R.id.tv_video_time)));
        GridView images = detail.findViewById(R.id.gv_work_image);
        assertEquals(2, images.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking the second image opens a dialog whose content is a ViewPager over both images,
        // opened at position 1; opening it makes the server set imgLook to 1.
        images.performItemClick(images.getChildAt(1), 1, 1);
        ViewPager viewer = (ViewPager) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());
        waitFor(() -> homework(5001).get("imgLook").getAsInt() == 1);
        // saveAfterSwipe swipes the pager and saves the image then on screen; here that is
        // expected to be work1.png.
        assertEquals("work1.png", saveAfterSwipe(detail, viewer));

        ImageView play = detail.findViewById(R.id.tv_play);
        // The first tap starts the audio and swaps the icon to the stop image, and the second
        // pauses it and swaps it back.
        tap(play);
        ShadowMediaPlayer player = players.stream()
                .filter(p -> DataSource.toDataSource(audio).equals(p.getDataSource())).findFirst().get();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(R.mipmap.btn_stop, icon(play));
        assertEquals(BaseUtil.formatTime(60000), text(detail, R.id.tvTotalTime));
        tap(play);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertEquals(R.mipmap.btn_play, icon(play));
        SeekBar seek = detail.findViewById(R.id.musicSeekBar);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand,
        // and idling lets the seek reach the player, giving position 30000.
        seek.setProgress(30000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, player.getCurrentPositionRaw());
        // Playing again resumes from the seek point, and the server is expected to record
        // audioLook as 1.
        tap(play);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        waitFor(() -> homework(5001).get("audioLook").getAsInt() == 1);

        // The video screen receives the same URL the duration was registered for, and opening it
        // sets videoLook to 1.
        tap(detail, R.id.tv_video_play);
        VideoActivity videoScreen = follow(detail);
        assertEquals(video, shadowOf((VideoView) videoScreen.findViewById(R.id.video_view)).getVideoPath());
        waitFor(() -> homework(5001).get("videoLook").getAsInt() == 1);

        tap(detail, R.id.bt_correct);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView save = sheet.findViewById(R.id.bt_work);
        EditText comment = sheet.findViewById(R.id.et_appraise);
        // Entering and then clearing a comment leaves save disabled; picking the grade at position
        // 2 and entering text enables it.
        comment.setText("x");
        comment.setText("");
        assertFalse(save.isEnabled());
        GridView grades = sheet.findViewById(R.id.gv_correct);
        grades.performItemClick(grades.getChildAt(2), 2, 2);
        comment.setText("画得不错");
        assertTrue(save.isEnabled());
        // On success the detail screen finishes; destroying it is expected to release the audio
        // player, which ends in State.END.
        tap(save);
        waitForToast("点评成功");
        assertTrue(detail.isFinishing());
        detailController.pause().stop().destroy();
        assertEquals("playback ends with the screen", ShadowMediaPlayer.State.END, player.getState());
        JsonObject saved = homework(5001);
        // The grade at position 2 is saved as score "3"; state 1 marks the work corrected.
        assertEquals(1, saved.get("state").getAsInt());
        assertEquals("3", saved.get("score").getAsString());
        assertEquals("画得不错", saved.get("comment").getAsString());

        // After resuming, the list of works awaiting correction drops from 3 to 2, and the
        // corrected filter shows the work with the ico_level_bb_small icon for score "3".
        mainController.start().resume();
        waitFor(() -> rows(list) == 2);
        tap(tab.findViewById(R.id.ll_select_no));
        waitFor(() -> rows(list) == 3);
        assertEquals(R.mipmap.ico_level_bb_small, icon(row(list, "李小明").findViewById(R.id.iv_level)));
    }

    @Test
    public void reviewShowsTheCorrectionAndAlteringSavesIt() {
        // Durations are registered as in the correcting test, so the review screen can read the
        // video length and the audio player has its 60000 ms.
        ShadowMediaMetadataRetriever.addMetadata(server.baseUrl() + "media/work_video.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        String audio = server.baseUrl() + "media/work_audio.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RecyclerView list = openHomeworkTab();
        tap(tab.findViewById(R.id.ll_select_no));
        waitFor(() -> rows(list) == 2);
        tap(row(list, "张晓雨").findViewById(R.id.bt_correct));
        ActivityController<HomeWorkFinishActivity> reviewController = Robolectric.buildActivity(
                HomeWorkFinishActivity.class, shadowOf(mainController.get()).getNextStartedActivity()).setup();
        HomeWorkFinishActivity review = reviewController.get();

        // The seeded correction shows its comment, ico_level_a_small, a time of day fixed at
        // 09:20:00 with any two-digit date before it, and all three media marked as viewed.
        waitFor(() -> "作业完成得很认真，角的画法正确。".equals(text(review, R.id.tv_comment_content)));
        assertEquals(R.mipmap.ico_level_a_small, icon(review.findViewById(R.id.iv_level)));
        assertTrue(text(review, R.id.tv_comment_time).matches("点评时间：\\d\\d\\.\\d\\d 09:20:00"));
        assertEquals("已查阅", text(review, R.id.tv_image_look));
        assertEquals("已查阅", text(review, R.id.tv_audio_look));
        assertEquals("已查阅", text(review, R.id.tv_video_look));
        GridView images = review.findViewById(R.id.gv_work_image);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Opening the first image and swiping is expected to save work2.png.
        images.performItemClick(images.getChildAt(0), 0, 0);
        ViewPager viewer = (ViewPager) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("work2.png", saveAfterSwipe(review, viewer));
        tap(review, R.id.tv_play);
        ShadowMediaPlayer player = players.stream()
                .filter(p -> DataSource.toDataSource(audio).equals(p.getDataSource())).findFirst().get();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // The alter sheet picks the grade at position 4, sent as score "5" and shown as
        // ico_level_cc_small; on success the sheet closes and the new comment replaces the old one
        // on screen.
        tap(review, R.id.tv_alter_correct);
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grades = sheet.findViewById(R.id.gv_correct);
        grades.performItemClick(grades.getChildAt(4), 4, 4);
        ((EditText) sheet.findViewById(R.id.et_appraise)).setText("还需要多练习");
        tap(sheet.findViewById(R.id.bt_work));
        waitForToast("修改成功");
        waitFor(() -> "还需要多练习".equals(text(review, R.id.tv_comment_content)));
        assertFalse(sheet.isShowing());
        assertEquals(R.mipmap.ico_level_cc_small, icon(review.findViewById(R.id.iv_level)));
        JsonObject saved = homework(5004);
        assertEquals("5", saved.get("score").getAsString());
        assertEquals("还需要多练习", saved.get("comment").getAsString());

        // A new review screen built from the same intent loads the altered correction from the
        // server, and opening its sheet is expected to leave CorrectAdapter's static selection
        // index at 0.
        HomeWorkFinishActivity again = Robolectric.buildActivity(HomeWorkFinishActivity.class, review.getIntent()).setup().get();
        waitFor(() -> "还需要多练习".equals(text(again, R.id.tv_comment_content)));
        tap(again, R.id.tv_alter_correct);
        assertEquals("a new sheet shows the grade it sends", 0, CorrectAdapter.getSelectIndex());
        // Destroying the first review screen is expected to end its audio player as well.
        reviewController.pause().stop().destroy();
        assertEquals("playback ends with the screen", ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void aVideoWithoutItsDurationLeavesBothScreensWorking() {
        // No duration is registered for the video here, so both screens must cope when it cannot
        // be read.
        RecyclerView list = openHomeworkTab();
        waitFor(() -> rows(list) == 3);
        tap(row(list, "李小明").findViewById(R.id.bt_correct));
        // Clearing the toasts just after the correct tap means the later null check sees only
        // toasts raised by the two screens.
        ShadowToast.reset();
        Activity detail = follow(mainController.get());
        waitFor(() -> ((GridView) detail.findViewById(R.id.gv_work_image)).getAdapter().getCount() == 2);
        tap(tab.findViewById(R.id.ll_select_no));
        waitFor(() -> rows(list) == 2);
        tap(row(list, "张晓雨").findViewById(R.id.bt_correct));
        Activity review = follow(mainController.get());
        waitFor(() -> "作业完成得很认真，角的画法正确。".equals(text(review, R.id.tv_comment_content)));
        settle();
        assertNull("no failure is shown", toast());
        // The concatenation is empty only if both screens leave the video time blank.
        assertEquals("", text(detail, R.id.tv_video_time) + text(review, R.id.tv_video_time));
    }


    @Test
    public void reviewMarksUnseenMediaAndHidesMissingOnes() {
        ShadowMediaMetadataRetriever.addMetadata(server.baseUrl() + "media/work_video.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // Marking one more work corrected with score "4" gives the corrected filter three rows,
        // and that work's review is checked.
        HomeworkSeed.corrected(server, 5003, "4");
        RecyclerView list = openHomeworkTab();
        tap(tab.findViewById(R.id.ll_select_no));
        waitFor(() -> rows(list) == 3);
        tap(row(list, "刘思琪").findViewById(R.id.bt_correct));
        Activity review = follow(mainController.get());

        // The test expects that work's video to show as not viewed, its images as viewed, its
        // audio section hidden and its level icon to be ico_level_b_small for score "4".
        waitFor(() -> "未查阅".equals(text(review, R.id.tv_video_look)));
        assertEquals("已查阅", text(review, R.id.tv_image_look));
        assertEquals(View.GONE, review.findViewById(R.id.ll_work_audio).getVisibility());
        assertEquals(R.mipmap.ico_level_b_small, icon(review.findViewById(R.id.iv_level)));
    }
}
