/*
 * Shows one course's log for a teacher. initData reads the course id, start time and length from
 * the launching Intent, attaches the student strip and image grid adapters, then asks
 * CoursePresenter for the course detail under the tag "course_detail". onSuccess routes replies by
 * tag. A detail reply fills the header and student list and then requests the first student's
 * report, and a "course_report" reply fills the ratings, comment and work images. Tapping a work
 * image opens PhotoViewer, and a long press there offers to download that image on a background
 * thread.
 */
package com.garletor.teacher.ui.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hedgehog.ratingbar.RatingBar;
import com.wanglu.photoviewerlibrary.OnLongClickListener;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.garletor.teacher.R;
import com.garletor.teacher.adapter.ImageListAdapter;
import com.garletor.teacher.adapter.StudentAdapter;
import com.garletor.teacher.entity.CourseDetailEntity;
import com.garletor.teacher.entity.CourseReportEntity;
import com.garletor.teacher.manage.AndroidDownloadManager;
import com.garletor.teacher.manage.AndroidDownloadManagerListener;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.CoursePresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.widget.BottomImageDialog;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.ui.widget.HorizontalListView;
import com.garletor.teacher.util.BaseUtil;
import com.garletor.teacher.util.FileUtils;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程日志详情
 */

public class CourseReportActivity extends BaseActivity implements IView {

    @BindView(R.id.ll_stu_report)
    LinearLayout ll_stu_report;
    @BindView(R.id.ll_no_report)
    LinearLayout ll_no_report;

    @BindView(R.id.tv_course_time)
    TextView tv_course_time;
    @BindView(R.id.tv_course_limit)
    TextView tv_course_limit;

    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.iv_avater)
    CircleImageView iv_avater;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_dept_name)
    TextView tv_dept_name;

    @BindView(R.id.lv_student)
    HorizontalListView lv_student;

    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    @BindView(R.id.mRatingBar1)
    RatingBar mRatingBar1;
    @BindView(R.id.mRatingBar2)
    RatingBar mRatingBar2;
    @BindView(R.id.mRatingBar3)
    RatingBar mRatingBar3;
    @BindView(R.id.mRatingBar4)
    RatingBar mRatingBar4;
    @BindView(R.id.mRatingBar5)
    RatingBar mRatingBar5;

    @BindView(R.id.tv_report_content)
    TextView tv_report_content;

    @BindView(R.id.gv_work_image)
    GridView gv_work_image;

    private StudentAdapter studentAdapter;
    /**
     * Handed to StudentAdapter in initData, so it is cleared and refilled in place rather than
     * reassigned; a new list object would leave the adapter showing the old one.
     */
    private List<CourseDetailEntity.studentVo> studentVoList = new ArrayList<>();

    private CoursePresenter coursePresenter;
    /**
     * Stays -1 when the Intent has no "id" extra, and is still sent to getCourseDetail unchanged.
     */
    private int courseId;
    /**
     * Shared with ImageListAdapter and passed as PhotoViewer's page data, so it too is only
     * mutated in place.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ImageListAdapter imageAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.activity_course_report;
    }

    @Override
    public void setWindowColor(int resId) {
        // Ignores resId and always passes green, so every caller gets the same window colour.
        super.setWindowColor(R.color.green);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        courseId = intent.getIntExtra("id", -1);
        String course_time = intent.getStringExtra("course_time");
        int course_limit = intent.getIntExtra("course_limit", 0);
        tv_course_time.setText("上课时间：" + course_time);
        // A missing extra shows as 0; for example, 45 gives "课程时间：45分钟".
        tv_course_limit.setText("课程时间：" + course_limit + "分钟");

        studentAdapter = new StudentAdapter(context, studentVoList, 1);
        lv_student.setAdapter(studentAdapter);

        imageAdapter = new ImageListAdapter(context, imageList);
        gv_work_image.setAdapter(imageAdapter);

        // Adapters and listeners are set before the request goes out, so onSuccess always finds
        // studentAdapter and imageAdapter ready when a reply arrives.
        initListener();

        getData();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            // The double-click guard keeps two fast taps from running finish twice.
            if (OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                return;
            }
            finish();
        }
    }

    private void initListener() {
        //item 点击事件
        lv_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes studentVoList directly, which holds because the
                // adapter was built on that same list.
                getStudentReport(position);
            }
        });
        gv_work_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("image", ">>>>>>>>>===点击");
                // Pages come from the live imageList, opening at the tapped index, with the grid
                // as the container the viewer animates from.
                PhotoViewer.INSTANCE.setData(imageList)
                        .setCurrentPage(position)
                        .setImgContainer(gv_work_image)
                        .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                            @Override
                            public void show(ImageView iv, String url) {
                                // Each page keeps its url, so a long press saves the page shown.
                                iv.setTag(url);
                                Glide.with(context)
                                        .load(url)
                                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                                        .into(iv);
                            }
                        })
                        .setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public void onLongClick(View view) {
                                // The tag read here is the url stored in show, so the saved image
                                // is the page under the finger.
                                showSaveImage((String) view.getTag());
                            }
                        })
                        .start(CourseReportActivity.this);
            }
        });
    }

    /**
     * 弹出保存图片对话框
     */
    private void showSaveImage(String url) {
        BottomImageDialog bottomDialog = BottomImageDialog.getInstance();
        bottomDialog.show(getSupportFragmentManager(), "savePhoto");
        bottomDialog.setClickCallback(new BottomImageDialog.OnClickCallback() {

            @Override
            public void item1Click() {
                Log.e("photo", "保存照片。。。。。。");
                // img_flag only chooses the toast text; downLoadImage is called on both branches,
                // so a second request starts another download while one is running.
                if (img_flag) {
                    ToastUtils.showShortToastSafe("图片开始下载");
                    img_flag = false;
                } else {
                    ToastUtils.showShortToastSafe("图片正在下载");
                }
                downLoadImage(url);
                bottomDialog.dismiss();
            }

            @Override
            public void cancel() {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * True when no download is pending; set false when a save starts and back to true in the
     * download listener's onSuccess or onFailed.
     */
    boolean img_flag = true;

    /**
     * 下载图片
     */
    private void downLoadImage(String url) {
        // download runs on a new thread, so the listener callbacks must not assume the main thread
        // unless AndroidDownloadManager posts them there.
        new Thread(() -> new AndroidDownloadManager(this, url).setListener(new AndroidDownloadManagerListener() {
            @Override
            public void onPrepare() {
                Log.d("downloadImage", "onPrepare");
            }

            @Override
            public void onSuccess(String path) {
                ToastUtils.showShortToastSafe("图片已保存到相册");
                // The downloaded file at path is handed to FileUtils.saveImage after the toast,
                // and img_flag is then reset so the next save shows "开始下载" again.
                FileUtils.saveImage(context, new File(path));
                img_flag = true;
                Log.d("downloadImage", "onSuccess >>>>" + path);
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showShortToastSafe("图片下载失败，请重新下载！");
                Log.e("downloadImage", "onFailed", throwable);
                img_flag = true;
            }
        }).download()).start();
    }

    private void getData() {
        showProgress();
        // The presenter is created here and reused by getStudentReport, so getData must run before
        // any report request.
        coursePresenter = new CoursePresenter(this);
        coursePresenter.getCourseDetail(courseId, "course_detail");
    }


    /**
     * Holds the selected student's getHaveState value; 1 means the report was filled in, and any
     * other value shows the empty panel.
     */
    private int selectStuHave = 0;

    /**
     * 获取所选学生的日志
     */
    private void getStudentReport(int position) {
        // Clicks, as well as the detail reply for the first student, lead here; position must be a
        // valid index into studentVoList.
        showProgress();
        //根据学生课程ID 获取日志内容
        CourseDetailEntity.studentVo studentVo = studentVoList.get(position);
        // Saved before the request so the "course_report" reply can judge the student it was asked
        // for, since the reply itself is not checked for this state.
        selectStuHave = studentVo.getHaveState();
        studentAdapter.setSelectIndex(position);
        // The selected index changes which item is highlighted, so the whole strip is redrawn.
        studentAdapter.notifyDataSetChanged();
        coursePresenter.getCourseReport(studentVo.getStuCourseId(), "course_report");
    }

    /**
     * 接口成功回调
     */
    @Override
    public void onSuccess(String code, String msg, Object object, String tag) {

        // The two tag checks are independent ifs; a reply with any other tag falls through to
        // dismissProgress.
        if (tag.equals("course_detail")) {
            CourseDetailEntity itemData = (CourseDetailEntity) object;
            if (itemData != null) {
                tv_course_name.setText(itemData.getCourseName());
                BaseUtil.loadCircleImage(iv_avater, itemData.getAvatar());
                tv_user_name.setText(itemData.getRealname());
                tv_dept_name.setText(itemData.getTenantName());
                // With no students the list keeps its old contents and no report is requested, so
                // the report area stays as it was.
                if (itemData.getStudentVoList().size() > 0) {
                    studentVoList.clear();
                    studentVoList.addAll(itemData.getStudentVoList());

                    //默认选中第一个学生
                    getStudentReport(0);
                }
            }
        }

        if (tag.equals("course_report")) {
            CourseReportEntity itemData = (CourseReportEntity) object;
            if (itemData != null) {
                // The visible panel follows selectStuHave, not the reply; the ratings and images
                // below are filled in even when the empty panel is shown.
                if (selectStuHave == 1) {
                    //已填写
                    ll_stu_report.setVisibility(View.VISIBLE);
                    ll_no_report.setVisibility(View.GONE);
                } else {
                    //未填写
                    ll_no_report.setVisibility(View.VISIBLE);
                    ll_stu_report.setVisibility(View.GONE);
                }

                mRatingBar.setStar(itemData.getScoreTotal());
                mRatingBar1.setStar(itemData.getScore1());
                mRatingBar2.setStar(itemData.getScore2());
                mRatingBar3.setStar(itemData.getScore3());
                mRatingBar4.setStar(itemData.getScore4());
                mRatingBar5.setStar(itemData.getScore5());

                tv_report_content.setText(itemData.getComment());
                // Only notes of type 2 become grid images; for notes with types [1, 2, 2], two
                // urls are kept, in list order.
                imageList.clear();
                List<CourseReportEntity.teaNote> list = itemData.getTeaNotesList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 2) {
                        imageList.add(list.get(i).getUrl());
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
        // Runs after either tag, so one reply ends the spinner whichever request it answers.
        dismissProgress();
    }

    @Override
    public void onFailed(String code, String msg) {
        // Any failed request ends the spinner and shows the server message, leaving the previously
        // drawn views in place.
        dismissProgress();
        ToastUtils.showLongToastSafe(msg);
    }
}
