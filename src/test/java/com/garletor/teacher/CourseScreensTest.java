package com.garletor.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garletor.teacher.ui.course.CourseDetailActivity;
import com.garletor.teacher.ui.course.CourseReportActivity;
import com.garletor.teacher.ui.course.UploadActivity;
import com.garletor.teacher.ui.main.MainActivity;
import com.garletor.teacher.ui.widget.ProgressDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolserver.CourseSeed;
import schoolserver.Peek;

import static com.garletor.teacher.CourseListTest.courseName;
import static com.garletor.teacher.CourseListTest.find;
import static com.garletor.teacher.CourseListTest.row;
import static com.garletor.teacher.CourseListTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens a course row opens: detail, courseware upload and the report. */
public class CourseScreensTest extends AppTestBase {
    /**
     * Set by courseRow, which each test calls before it uses this field.
     */
    private ActivityController<MainActivity> mainCtl;

    /**
     * Detail for the first row, course 3001: its fields must match the server, and the student
     * list must hold exactly three names, in order.
     */
    @Test
    public void detailShowsNameTeacherSchoolTipAndStudents() {
        tap(courseRow(0, false).findViewById(R.id.tv_course_detail));
        CourseDetailActivity detail = follow(mainCtl.get());
        waitFor(() -> courseName(server, 3001).equals(text(detail, R.id.tv_course_name)));
        assertEquals("王丽", text(detail, R.id.tv_user_name));
        assertEquals("阳光实验小学", text(detail, R.id.tv_dept_name));
        assertEquals(find(server, "courses", "id", "3001").get("tipMessage").getAsString(), text(detail, R.id.tv_course_message));
        assertEquals("课程时间：30分钟", text(detail, R.id.tv_course_limit));
        assertEquals(Arrays.asList("李小明", "张晓雨", "陈浩然"), students(detail.findViewById(R.id.lv_student)));
    }

    @Test
    public void uploadStoresPickedImagesAsCourseNotes() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        View row = courseRow(1, false);
        assertEquals("上传课件", CourseListTest.text(row, R.id.tv_course_upload));
        // Main is paused and stopped while UploadActivity covers it. The later restart and resume
        // then make the list show the new upload state.
        tap(row.findViewById(R.id.tv_course_upload));
        mainCtl.pause().stop();
        UploadActivity upload = follow(mainCtl.get());
        // Submitting with nothing picked only shows a toast; the screen stays open.
        tap(upload, R.id.tv_right);
        waitForToast("请先选择文件");
        assertFalse(upload.isFinishing());

        Activity removed = picker(upload);
        // A picked item at media id 9 has no row in Gallery, whose query matches only ids 1 to 3.
        // The upload fails with the failure toast, and no ProgressDialog may be left showing.
        ArrayList<ImageItem> gone = new ArrayList<>(Arrays.asList(new ImageItem(Uri.parse("content://media/external/images/media/9"))));
        shadowOf(upload).receiveResult(removed.getIntent(), Activity.RESULT_OK, new Intent().putExtra("extra_result_items", gone));
        tap(upload, R.id.tv_right);
        assertEquals("课件上传失败", toast());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }

        Activity picker = picker(upload);
        ViewGroup page = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        AdapterView<?> grid = (AdapterView<?>) page.getChildAt(1);
        until(() -> grid.getChildCount() == 3);
        // Picks all three grid items and confirms. A second picker is then cancelled with back,
        // and handing that result back must not clear the first pick.
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        tap(((ViewGroup) page.getChildAt(0)).getChildAt(1));
        shadowOf(upload).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Activity cancelled = picker(upload);
        cancelled.onBackPressed();
        shadowOf(upload).receiveResult(cancelled.getIntent(), shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());

        assertEquals(View.VISIBLE, upload.findViewById(R.id.ll_image).getVisibility());
        // The preview starts on the first of three images with the up arrow disabled. Two downs
        // reach the last image, disable the down arrow and show the last-page toast. Deleting that
        // image leaves the preview on the new last page.
        assertFalse(upload.findViewById(R.id.iv_up).isEnabled());
        tap(upload, R.id.iv_down);
        tap(upload, R.id.iv_down);
        assertFalse(upload.findViewById(R.id.iv_down).isEnabled());
        assertEquals("已到最后页", toast());
        tap(upload, R.id.iv_del);
        assertFalse(upload.findViewById(R.id.iv_down).isEnabled());
        assertTrue(upload.findViewById(R.id.iv_up).isEnabled());

        tap(upload, R.id.tv_right);
        waitFor(upload::isFinishing);
        assertEquals("课件上传成功", toast());
        // Each type-1 note saved for course 3002 must have a url that can be opened and yields at
        // least one byte. There must be two of them: the three picked images less the deleted one.
        int saved = 0;
        for (JsonElement n : Peek.state(server).getAsJsonArray("notes")) {
            JsonObject note = n.getAsJsonObject();
            if (note.get("courseId").getAsInt() == 3002 && note.get("type").getAsInt() == 1) {
                try (InputStream in = new URL(note.get("url").getAsString()).openStream()) {
                    assertTrue(in.read() >= 0);
                }
                saved++;
            }
        }
        assertEquals(2, saved);

        // Bringing main back lets row 1 pick up the uploaded label.
        mainCtl.restart().resume();
        until(() -> "课件已上传".equals(CourseListTest.text(row(list(), 1), R.id.tv_course_upload)));
    }

    @Test
    public void reportShowsEachStudentsRatingsCommentAndSnapshotsAndSavesOne() {
        // Seeds a snapshot on ended course 3101, so its report's image grid holds 2 images.
        CourseSeed.snapshot(server, 3101, "media/page2.png");
        View row = courseRow(0, true);
        assertEquals("报告", CourseListTest.text(row, R.id.tv_course_upload));
        tap(row.findViewById(R.id.tv_course_upload));
        CourseReportActivity report = follow(mainCtl.get());
        JsonObject first = find(server, "scores", "stuCourseId", "3101-2001");
        // The first student's comment and stars are shown from score row 3101-2001. Choosing the
        // second student shows 3101-2002. The third student has no score row, so the no-report
        // view replaces the report.
        waitFor(() -> first.get("comment").getAsString().equals(text(report, R.id.tv_report_content)));
        assertStars(report, first);
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_stu_report).getVisibility());

        AdapterView<?> students = report.findViewById(R.id.lv_student);
        students.performItemClick(students.getChildAt(1), 1, 1);
        JsonObject second = find(server, "scores", "stuCourseId", "3101-2002");
        waitFor(() -> second.get("comment").getAsString().equals(text(report, R.id.tv_report_content)));
        assertStars(report, second);
        students.performItemClick(students.getChildAt(2), 2, 2);
        waitFor(() -> report.findViewById(R.id.ll_no_report).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.ll_stu_report).getVisibility());

        AdapterView<?> images = report.findViewById(R.id.gv_work_image);
        assertEquals(2, images.getAdapter().getCount());
        until(() -> images.getChildCount() == 2);
        // Opening image 0 shows a viewer dialog whose first content child is the pager. The page
        // saved after the swipe must be page2.png, inserted into the external images table.
        images.performItemClick(images.getChildAt(0), 0, 0);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("page2.png", saveAfterSwipe(report, pager));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(report.getContentResolver()).getInsertStatements().get(0).getUri());
        waitForToast("图片已保存到相册");
    }

    /**
     * With held true, the ended-course filter is chosen and its 4 rows awaited, so positions count
     * within that filter.
     */
    private View courseRow(int position, boolean held) {
        logIn();
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        waitFor(() -> list().getAdapter().getItemCount() == 10);
        if (held) {
            tap(home(mainCtl.get()).findViewById(R.id.ll_select_no));
            waitFor(() -> list().getAdapter().getItemCount() == 4);
        }
        return row(list(), position);
    }

    private RecyclerView list() {
        return home(mainCtl.get()).findViewById(R.id.recyclerView);
    }

    /**
     * Opens the picker through the upload button and the second item of the takephoto dialog, then
     * builds the activity that was started.
     */
    private static Activity picker(UploadActivity upload) {
        tap(upload, R.id.iv_upload_bt);
        tap(dialog(upload, "takephoto").findViewById(R.id.tv_item2));
        return follow(upload);
    }

    private static Dialog dialog(FragmentActivity a, String tag) {
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static List<String> students(AdapterView<?> row) {
        // Waits until every adapter item has a child view, so none of the names are missed.
        until(() -> row.getChildCount() == row.getAdapter().getCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(CourseListTest.text(row.getChildAt(i), R.id.text_list_item));
        }
        return names;
    }

    /**
     * Counts as filled each star whose ShapeDrawable paint has exactly the colour 0xFFFFB400, and
     * expects that count to equal the score field for that bar. The field name is the message if
     * the check fails.
     */
    private static void assertStars(Activity report, JsonObject score) {
        int[] bars = {R.id.mRatingBar, R.id.mRatingBar1, R.id.mRatingBar2, R.id.mRatingBar3, R.id.mRatingBar4, R.id.mRatingBar5};
        String[] keys = {"scoreTotal", "score1", "score2", "score3", "score4", "score5"};
        for (int b = 0; b < bars.length; b++) {
            ViewGroup bar = report.findViewById(bars[b]);
            int filled = 0;
            for (int i = 0; i < bar.getChildCount(); i++) {
                ShapeDrawable star = (ShapeDrawable) ((ImageView) bar.getChildAt(i)).getDrawable();
                filled += star.getPaint().getColor() == 0xFFFFB400 ? 1 : 0;
            }
            assertEquals(keys[b], score.get(keys[b]).getAsInt(), filled);
        }
    }
}
