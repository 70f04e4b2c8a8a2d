/*
 * Runs a teacher's live class screen. On start it asks the server to begin the course, and the
 * reply triggers several steps: a countdown driven by the server's clock, login to the media
 * channel, a shared doodle board and a fetch of the courseware images. Media events arrive through
 * EventBus in onMessageEvent. They step through login, channel query and join, and then keep the
 * member video strip current. Every presenter request carries a tag string, and onSuccess
 * dispatches on that tag to chain the next request. Ending the class, by button or by the
 * countdown reaching zero, finishes the course and fetches the enrolled students. A rating dialog
 * then walks through each student before all scores are submitted in one batch.
 */
package com.garletor.teacher.ui.course;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hedgehog.ratingbar.RatingBar;
import com.juphoon.cloud.JCDoodle;
import com.juphoon.cloud.JCDoodleAction;
import com.juphoon.cloud.JCDoodleCallback;
import com.juphoon.cloud.JCMediaChannel;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.garletor.teacher.R;
import com.garletor.teacher.adapter.StudentAdapter;
import com.garletor.teacher.entity.CourseDetailEntity;
import com.garletor.teacher.entity.ScoreModel;
import com.garletor.teacher.entity.StartCourseEntity;
import com.garletor.teacher.entity.TeaNoteEntity;
import com.garletor.teacher.entity.UploadFileEntity;
import com.garletor.teacher.entity.UploadModel;
import com.garletor.teacher.juphoon.JCRoomHelper;
import com.garletor.teacher.juphoon.event.JcEvent;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.CoursePresenter;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.widget.BottomDialog;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.ui.widget.HorizontalListView;
import com.garletor.teacher.ui.widget.juphoon.DoodleLayout;
import com.garletor.teacher.util.BaseUtil;
import com.garletor.teacher.util.FileUtils;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上课页面
 */
public class CourseClassActivity extends BaseActivity implements IView {
    /**
     * Photo and gallery launches share this request code, so onActivityResult handles both results
     * the same way.
     */
    private static final int REQUEST_CODE_SELECT = 101;
    /**
     * Shows elapsed class time. It is started by timeStart once the channel query event arrives.
     */
    @BindView(R.id.tv_title)
    Chronometer tv_title;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.video_fl)
    FrameLayout video_fl;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.tv_course_size)
    TextView tv_course_size;
    @BindView(R.id.iv_course_delete)
    ImageView iv_course_delete;
    @BindView(R.id.iv_course_write)
    ImageView iv_course_write;
    @BindView(R.id.iv_course_save)
    ImageView iv_course_save;
    @BindView(R.id.iv_course_clear)
    ImageView iv_course_clear;
    @BindView(R.id.iv_course_back)
    ImageView iv_course_back;
    @BindView(R.id.iv_course_update)
    ImageView iv_course_update;

    @BindView(R.id.iv_note_down)
    ImageView iv_note_down;
    @BindView(R.id.iv_note_up)
    ImageView iv_note_up;
    @BindView(R.id.lv_student)
    HorizontalListView lv_student;

    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;


    @BindView(R.id.rl_tuya)
    RelativeLayout ll_tuya;
    @BindView(R.id.rl_tuya_top)
    RelativeLayout rl_tuya_top;
    @BindView(R.id.rl_tuya_down)
    LinearLayout rl_tuya_down;

    @BindView(R.id.voice_im)
    ImageView voice_im;

    /**
     * Created and registered after the channel join event. onDestroy unregisters it only when it
     * is non-null.
     */
    private HeadsetPlugReceiver headsetPlugReceiver;
    private JCRoomHelper jcRoomHelper;
    private ProgressDialog mProgressDialog;

    /**
     * Set by loadStudent when the rating dialog reaches the last student. The next-button listener
     * reads it to choose between submitting the batch and moving on.
     */
    private boolean isLastStudent = false;
    /**
     * True while the doodle layer sits over the courseware image. startDraw toggles it, and
     * setFullScreen refuses to open while it is set.
     */
    private boolean mWriteAble = false;

    private DoodleLayout doodleLayout;
    private JCDoodle mJCDoodle;
    /**
     * Type of the pending upload: 1 for images picked as courseware, 2 for a saved note snapshot.
     * It is copied into the UploadModel, and after saving only type 1 reloads the note list.
     */
    private int file_type = 0;

    private List<ImageItem> images = new ArrayList<>();
    /**
     * Holds one ScoreModel per dialog position, in the order students are passed. Entry i belongs
     * to studentVoList entry i.
     */
    private List<ScoreModel> scoreList = new ArrayList<>();

    /**
     * studentVoList holds the course-detail students with haveState 1, who are rated after class.
     * studentLiveList holds one entry per channel participant, teacher first, and backs the
     * horizontal video list.
     */
    private List<CourseDetailEntity.studentVo> studentVoList = new ArrayList<>();
    private List<CourseDetailEntity.studentVo> studentLiveList = new ArrayList<>();

    /**
     * Courseware pages from the server, indexed by mCurPicture. fileList is reused to hold the
     * single snapshot file sent by saveNoteImage.
     */
    private List<TeaNoteEntity> noteList = new ArrayList<>();
    private List<File> fileList = new ArrayList<>();

    private CoursePresenter coursePresenter;
    private UserPresenter userPresenter;
    /**
     * mSelectStu is the uid last looked up by getVideo. onMessageEvent compares it with a member
     * who leaves to tell whether the on-screen video is gone.
     */
    private String channelId, mSelectStu;
    private int mCurPicture = 0;
    /**
     * video_index is the studentLiveList index of the member on screen.
     */
    private int video_index = 0;
    /**
     * courseId defaults to -1 when the intent lacks it. position is the studentVoList index shown
     * in the rating dialog.
     */
    private int courseId, position;
    private StudentAdapter studentAdapter;

    /**
     * Both times are milliseconds. Each timer tick moves startTime forward by 1000 until it meets
     * endTime.
     */
    private Timer timer;
    private long startTime, endTime;

    /**
     * video_full_flag is true while the selected video fills ll_video and ll_main is hidden. A
     * back press then only leaves full screen.
     */
    private boolean video_full_flag = false;
    /**
     * Tracks whether the microphone stream is on. voice_im flips it.
     */
    private boolean isStartAudio = true;
    //课件数据
    private JCDoodleCallback mDoodleCallback = new JCDoodleCallback() {

        // Each action the local doodle layout produces goes to setDoodleAction, which serialises
        // it and sends it to the channel.
        @Override
        public void onDoodleActionGenerated(JCDoodleAction action) {
            setDoodleAction(action);
        }
    };

    //计时器每秒回调，检查剩余时间
    private Handler handler = new Handler() {
        // Runs on the main thread, one message per timer tick. Advancing the simulated clock
        // before countDown means the first tick already shows 1000 ms less remaining.
        @Override
        public void handleMessage(Message msg) {
            startTime += 1000;
            countDown();
        }
    };

    @Override
    protected int layoutResID() {
        return R.layout.activity_course_classing;
    }

    @Override
    public void setWindowColor(int color) {
        // Ignores the passed colour and applies the green resource instead.
        super.setWindowColor(R.color.green);
    }

    @Override
    protected void initData() {
        // Lets onMessageEvent receive JcEvent posts. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        courseId = intent.getIntExtra("id", -1);
        channelId = intent.getStringExtra("channel");
        String courseName = intent.getStringExtra("courseName");
        tv_course_name.setText(courseName);
        coursePresenter = new CoursePresenter(this);
        // The start request below is the root of the whole session. Its onSuccess branch starts
        // the timer, the media login, the doodle board and the note fetch.
        userPresenter = new UserPresenter(this);
        //上课
        startCourse(courseId);

        // The adapter shares studentLiveList, which setStudentLive rebuilds before calling
        // notifyDataSetChanged.
        studentAdapter = new StudentAdapter(context, studentLiveList, 1);
        lv_student.setAdapter(studentAdapter);
        lv_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a member makes that member the on-screen video and the index kept across
                // join and leave events.
                video_index = i;
                setStudentLive(video_index);
            }
        });


    }

    /**
     * Called from the join event. Headset plug broadcasts then switch the speaker in
     * HeadsetPlugReceiver.
     */
    private void registerHeadsetPlugReceiver() {
        //实例化过滤器并设置要过滤的广播
        headsetPlugReceiver = new HeadsetPlugReceiver();
        //注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_note_up, R.id.iv_note_down, R.id.iv_course_update, R.id.iv_course_delete
            , R.id.iv_course_save, R.id.iv_course_write, R.id.iv_course_clear, R.id.iv_course_back, R.id.tv_full_video
            , R.id.voice_im})
    public void onViewClicked(View view) {
        // Every toolbar, courseware and microphone button is routed here by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                // Returns early when OnClickUtils reports a quick repeat tap on the same id.
                if (OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    return;
                }
                // In full screen, back only restores the normal layout. Otherwise it leaves the
                // channel, stops the countdown and closes the screen without finishing the course.
                if (video_full_flag) {
                    setFullScreen(false);
                } else {
                    // jcRoomHelper stays null until the start request succeeds, hence the check.
                    if (jcRoomHelper != null) {
                        jcRoomHelper.leave();
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    finish();
                }

                break;
            case R.id.tv_full_video:
                setFullScreen(true);
                break;
            case R.id.tv_right:
                if (OnClickUtils.isFastDoubleClick(R.id.tv_right)) {
                    return;
                }
                //下课
                if (timer != null) {
                    timer.cancel();
                }
                // The countdown is stopped and dropped before the finish request, so no further
                // ticks get scheduled. Otherwise countDown could also call finishCourse when it
                // reaches zero.
                timer = null;
                finishCourse(courseId);

                break;
            case R.id.voice_im:
                if (OnClickUtils.isFastDoubleClick(R.id.voice_im)) {
                    return;
                }

                // isStartAudio true means the microphone is streaming. Pressing stops the stream
                // and shows the disabled icon; pressing again restarts it.
                if (isStartAudio) {
                    isStartAudio = false;
                    jcRoomHelper.stopAudioStream();
                    voice_im.setImageResource(R.mipmap.live_mik_disable);
                } else {
                    isStartAudio = true;
                    jcRoomHelper.startAudioStream();
                    voice_im.setImageResource(R.mipmap.live_mik_ok);
                }

                break;
            case R.id.iv_note_up:
                Log.e("postion", mCurPicture + "=====????====" + (noteList.size() - 1));
                // On the first page this only disables the button. Otherwise both buttons are
                // re-enabled, the page steps back and the 1-based counter updates; for example,
                // index 2 of 5 notes shows "3/5".
                if (mCurPicture == 0) {
                    iv_note_up.setEnabled(false);
                } else {
                    iv_note_down.setEnabled(true);
                    iv_note_up.setEnabled(true);
                    mCurPicture--;
                    tv_course_size.setText(mCurPicture + 1 + "/" + noteList.size());
                    setCourseWareData(mCurPicture);
                }

                break;
            case R.id.iv_note_down:
                Log.e("postion", mCurPicture + "=====????====" + (noteList.size() - 1));
                // Mirror of the previous-page case: at the last index it only disables the next
                // button, otherwise it advances and redraws.
                if (mCurPicture == noteList.size() - 1) {
                    iv_note_down.setEnabled(false);
                } else {
                    iv_note_up.setEnabled(true);
                    iv_note_down.setEnabled(true);
                    mCurPicture++;

                    tv_course_size.setText(mCurPicture + 1 + "/" + noteList.size());
                    setCourseWareData(mCurPicture);
                }

                break;
            case R.id.iv_course_update:
                showOptions();
                break;
            case R.id.iv_course_delete:
                // Deletes the current page by its server id. The delete button is visible only
                // after a non-empty note list arrived, and success reloads the list.
                delCourseNotes(mCurPicture);
                break;
            case R.id.iv_course_write:
                startDraw();
                break;
            case R.id.iv_course_save:
                saveNoteImage();
                break;
            case R.id.iv_course_clear:
                // Clears the shared doodle data as well as the strokes drawn on the local view.
                doodleLayout.cleanDoodle();
                doodleLayout.clearDoodleView();
                break;
            case R.id.iv_course_back:
                doodleLayout.undo();
                break;
        }
    }

    //全屏
    public void setFullScreen(boolean fullScreen) {
        // Entering full screen moves the selected member's video view from video_fl into ll_video.
        // Leaving does the reverse. If no canvas can be found, it toasts and the layout stays as
        // it was.
        if (fullScreen) {
            if (mWriteAble) {
                ToastUtils.showLongToastSafe("请先关闭涂鸦模块！");
            } else {
                JCMediaDeviceVideoCanvas videoCanvas = getVideo(video_index);
                if (videoCanvas == null) {
                    ToastUtils.showLongToastSafe("获取视频失败");
                    return;
                }
                video_full_flag = true;
                ll_video.setVisibility(View.VISIBLE);
                ll_main.setVisibility(View.GONE);
                // The view is removed from its old container first, because an Android view can
                // have only one parent and addView throws on a view that already has one.
                video_fl.removeAllViews();
                ll_video.removeAllViews();
                ll_video.addView(videoCanvas.getVideoView());
            }
        } else {
            video_full_flag = false;
            ll_video.removeAllViews();
            ll_video.setVisibility(View.GONE);
            ll_main.setVisibility(View.VISIBLE);
            // The member shown may have left: then there is no video to put back.
            JCMediaDeviceVideoCanvas videoCanvas = getVideo(video_index);
            if (videoCanvas != null) {
                video_fl.addView(videoCanvas.getVideoView());
            }
        }

    }

    /**
     * 开始上课timer计时
     */
    public void timeStart() {
        // The base is set to now, so the chronometer counts from this call. The hour is measured
        // right after setting the base, so it comes out 0 and the format becomes "00:" before the
        // chronometer's own minutes and seconds.
        tv_title.setBase(SystemClock.elapsedRealtime());
        int hour = (int) ((SystemClock.elapsedRealtime() - tv_title.getBase()) / 1000 / 60);
        tv_title.setFormat("0" + hour + ":%s");
        tv_title.start();
    }

    private void startCourse(int id) {
        // Each request below shows the progress dialog and passes a tag. onSuccess matches the
        // tag, runs the follow-up and closes the dialog at its end.
        showProgress();
        coursePresenter.startCourse(id, "course_start");
    }

    private void finishCourse(int id) {
        showProgress();
        coursePresenter.finishCourse(id, "course_finish");
    }

    private void getStudentList(int id) {
        showProgress();
        coursePresenter.getCourseDetail(id, "course_detail");
    }

    private void getTeaNotes(int id) {
        showProgress();
        // Asks for the note list with the second argument fixed at 1. The reply fills noteList in
        // onSuccess.
        coursePresenter.getCourseNotes(id, 1, "course_get_notes");
    }

    private void saveScoreBatch(List<ScoreModel> scoreModels) {
        showProgress();
        coursePresenter.saveScoreBatch(scoreModels, "course_save_score");
    }


    public void uploadFile(List<File> list, int type) {
        showProgress();
        // file_type is stored before the upload so the upload reply can attach it to the
        // UploadModel.
        file_type = type;
        userPresenter.uploadFile(list, type, "upload_image");
    }

    private void saveCourseNotes(UploadModel uploadModel) {
        showProgress();
        coursePresenter.saveCourseNotes(uploadModel, "course_save_image");
    }

    //删除笔记
    private void delCourseNotes(int postion) {
        showProgress();
        // The index must be within noteList. A failure here or in the request ends in onFailed,
        // which closes the screen.
        int id = noteList.get(postion).getId();
        coursePresenter.delCourseNotes(id, "course_del_notes");
    }


    /**
     * 初始化直播
     */
    private void initLive() {
        // The loading dialog cannot be cancelled and stays up until the join event dismisses it.
        mProgressDialog = ProgressDialog.show(this, "", "正在载入", true, false);
        mProgressDialog.show();
        jcRoomHelper = JCRoomHelper.getInstance();
        // The login result returns as a JcLoginEvent in onMessageEvent, which starts the query and
        // join chain.
        JCRoomHelper.jcLogin();  //登录
    }

    //上传课件
    private void showOptions() {
        // The picker is configured before the sheet opens. Both choices request storage and camera
        // permissions, and the sheet is dismissed right away without waiting for the answer.
        setImagePicker();
        final BottomDialog bottomDialog = BottomDialog.getInstance();
        bottomDialog.show(getSupportFragmentManager(), "takephoto");
        bottomDialog.setClickCallback(new BottomDialog.OnClickCallback() {
            @Override
            public void item1Click() {  //相机

                new RxPermissions(CourseClassActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits a single boolean for the whole request, true only
                        // when every listed permission is granted. On refusal nothing is opened.
                        if (granted) {
                            // 申请的权限全部允许
                            Log.d("##", "accept: 获得了权限");
                            takePhoto();
                        } else {
                            Log.d("##", "accept: 未获得全部权限");
                        }
                    }
                });

                bottomDialog.dismiss();
            }

            @Override
            public void item2Click() {  //图库

                new RxPermissions(CourseClassActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 申请的权限全部允许
                            Log.d("##", "accept: 获得了权限");
                            pickImage();
                        } else {
                            Log.d("##", "accept: 未获得全部权限");
                        }
                    }
                });

                bottomDialog.dismiss();
            }

            @Override
            public void cancel() {
                bottomDialog.dismiss();
            }
        });
    }

    private void setImagePicker() {
        //设置选择最多九张
        ImagePicker.getInstance().setSelectLimit(9);
        ImagePicker.getInstance().setCrop(false);        // 不裁剪
        ImagePicker.getInstance().setShowCamera(true);  // 显示拍照按钮
        ImagePicker.getInstance().setMultiMode(true);
    }

    //照相
    private void takePhoto() {
        Intent intent = new Intent(context, ImageGridActivity.class);
        // Passes the picker's "TAKE" flag, and the result comes back under the same request code
        // as a gallery pick.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);

    }

    private void pickImage() {
        Intent intent = new Intent(context, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("yijiyi", "requestCode=" + requestCode);
        // Reads the picked items, resolves each uri to a path, compresses it and uploads the whole
        // set as type 1 courseware. Any exception while reading or compressing is printed and
        // nothing is uploaded.
        if (requestCode == REQUEST_CODE_SELECT) {
            try {
                images.clear();
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    // This local list shadows the fileList field, so the snapshot list is left
                    // untouched.
                    List<File> fileList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        Log.e("path", "????????????????" + images.get(i).uri);
                        String path = FileUtils.getFilePath_below19(context, images.get(i).uri);
                        Log.e("path", "????????????????" + path);
                        String com_path = BaseUtil.compressImage(context, path);
                        fileList.add(new File(com_path));
                    }
                    uploadFile(fileList, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    //课件初始化
    private void initDoodleLayout() {
        //加载课件
        mJCDoodle = JCDoodle.create(mDoodleCallback);
        // Binds the doodle object and layout in both directions, so local strokes come back as
        // actions through mDoodleCallback.
        doodleLayout = new DoodleLayout(this);
        doodleLayout.injectJCDoodle(mJCDoodle);
        mJCDoodle.bindDoodleInteractor(doodleLayout);
        // Posted so it runs after ll_tuya has been laid out. Before layout its width and height
        // would still be 0 and the canvas would have no size.
        ll_tuya.post(new Runnable() {
            @Override
            public void run() {
                Log.e("height", ll_tuya.getWidth() + "<<<<<<<<<<>>>>>>>>>>>" + ll_tuya.getHeight());
                //初始化画布
                doodleLayout.setLayoutParams(ll_tuya.getLayoutParams());
                doodleLayout.setCanvasSizes(0, 0, ll_tuya.getWidth(), ll_tuya.getHeight());
            }
        });

    }

    /**
     * Draws the courseware container and then the doodle strokes into a bitmap the size of
     * ll_tuya. It writes that as a quality-100 JPEG named by a yyyyMMddHHmmss stamp under the app
     * files path, then uploads it as a type 2 note.
     */
    private void saveNoteImage() {
        Bitmap bitmap = Bitmap.createBitmap(ll_tuya.getWidth(),
                ll_tuya.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ll_tuya.draw(canvas);
        doodleLayout.drawNotePic(canvas);
        canvas.save();
        canvas.restore();
        try {
            String path = getApplicationContext().getFilesDir().getAbsolutePath();
            Calendar cal = new GregorianCalendar();
            SimpleDateFormat dfs = new SimpleDateFormat(
                    "yyyyMMddHHmmss", Locale.getDefault());
            String formattedDate = dfs.format(cal.getTime());
            File file = new File(path + formattedDate + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Log.e("save", "=======保存成功");
            // The field list is cleared first so only this snapshot is sent.
            fileList.clear();
            fileList.add(file);
            uploadFile(fileList, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDraw() {
        // Turning drawing on attaches the doodle layer and shows save, clear and undo. It also
        // hides both page bars, so the page cannot change while drawing. Turning it off reverses
        // each step.
        mWriteAble = !mWriteAble;
        if (mWriteAble) {
            ll_tuya.addView(doodleLayout);
            iv_course_save.setVisibility(View.VISIBLE);
            iv_course_clear.setVisibility(View.VISIBLE);
            iv_course_back.setVisibility(View.VISIBLE);
            rl_tuya_top.setVisibility(View.GONE);
            rl_tuya_down.setVisibility(View.GONE);
        } else {
            ll_tuya.removeView(doodleLayout);
            iv_course_save.setVisibility(View.INVISIBLE);
            iv_course_clear.setVisibility(View.INVISIBLE);
            iv_course_back.setVisibility(View.INVISIBLE);
            rl_tuya_top.setVisibility(View.VISIBLE);
            rl_tuya_down.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Logs the action type, then serialises the action with mJCDoodle and sends it on the channel
     * under the "Graffiti" type. Exceptions are caught and printed, so a failed send does not stop
     * drawing.
     */
    private void setDoodleAction(JCDoodleAction action) {
        try {
            if (action.getActionType() == JCDoodle.ACTION_FETCH) {
                Log.e("tuya", "更新数据");
            } else if (action.getActionType() == JCDoodle.ACTION_SELECT_PAGE) {
                Log.e("tuya", "选择分页");
            } else if (action.getActionType() == JCDoodle.ACTION_DRAW) {
                Log.e("tuya", "开始涂鸦");
            } else if (action.getActionType() == JCDoodle.ACTION_CLEAR) {
                Log.e("tuya", "清除涂鸦");
            } else if (action.getActionType() == JCDoodle.ACTION_UNDO) {
                Log.e("tuya", "涂鸦撤销");
            }
            if (action != null) {
                String message = mJCDoodle.stringFromDoodleAction(action);
                jcRoomHelper.sendMessage("Graffiti", message, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //设置课件数据
    private void setCourseWareData(int currentpage) {
        // Does nothing while there are no notes or the index is past the end. Otherwise it shows
        // the page image and rebuilds the doodle pages before selecting the current one, so
        // selection runs against the fresh page list.
        if (noteList.size() > 0 && mCurPicture <= noteList.size() - 1) {
            //设置展示图片
            RequestOptions options = new RequestOptions().fitCenter().skipMemoryCache(true);
            // Undoes the setWillNotDraw(true) applied when an empty note list arrived.
            iv_tuya.setWillNotDraw(false);
            Glide.with(context).load(noteList.get(currentpage).getUrl()).apply(options).into(iv_tuya);
            //刷新画板课件
            refreshDoodleCourseWaresData();
            //选中当前页
            selectCurrentPage();
        }


    }

    //同步课件数据
    private void refreshDoodleCourseWaresData() {
        // Each note URL becomes a doodle page in list order. A FETCH action for page 0 is then
        // sent through setDoodleAction.
        List<String> noteUrls = new ArrayList<>();
        for (int i = 0; i < noteList.size(); i++) {
            noteUrls.add(noteList.get(i).getUrl());
        }
        doodleLayout.buildaActionCache(noteUrls);
        JCDoodleAction action = new JCDoodleAction.Builder(JCDoodle.ACTION_FETCH).
                pageId(0).build();
        setDoodleAction(action);

    }

    //切换分页
    private void selectCurrentPage() {
        // select may return null. Only a non-null action is sent.
        JCDoodleAction action = doodleLayout.select(mCurPicture);
        if (action != null) {
            setDoodleAction(action);
        }
    }

    /**
     * The rating dialog and its views are created afresh by initPopView each time the dialog is
     * shown.
     */
    private Dialog dialog;
    private TextView tv_top_name, tv_user_name, tv_score_up, tv_score_down;
    private CircleImageView iv_avater;
    private EditText et_comment;
    private RatingBar mRatingBar, mRatingBar1, mRatingBar2, mRatingBar3, mRatingBar4, mRatingBar5;

    /**
     * Star counts captured by the rating listeners: scoreTotal from mRatingBar and score1 to
     * score5 from the other five bars.
     */
    private int scoreTotal, score1, score2, score3, score4, score5;

    //显示评价窗
    private void showPopWindow() {
        initPopView();
        dialog.show();
    }

    private void initPopView() {
        // Sized to 90% of the screen; for example, 1080x1920 pixels gives 972x1728. Back can close
        // it, but a touch outside cannot.
        dialog = new Dialog(context, R.style.Bottomdialog);
        View pop = LayoutInflater.from(context).inflate(
                R.layout.view_course_correct, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(pop);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 9 / 10;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels * 9 / 10;
        window.setAttributes(layoutParams);

        tv_top_name = pop.findViewById(R.id.tv_top_name);
        tv_user_name = pop.findViewById(R.id.tv_user_name);
        iv_avater = pop.findViewById(R.id.iv_avater);
        tv_score_up = pop.findViewById(R.id.tv_score_up);
        tv_score_down = pop.findViewById(R.id.tv_score_down);
        et_comment = pop.findViewById(R.id.et_comment);

        mRatingBar = pop.findViewById(R.id.mRatingBar);
        mRatingBar1 = pop.findViewById(R.id.mRatingBar1);
        mRatingBar2 = pop.findViewById(R.id.mRatingBar2);
        mRatingBar3 = pop.findViewById(R.id.mRatingBar3);
        mRatingBar4 = pop.findViewById(R.id.mRatingBar4);
        mRatingBar5 = pop.findViewById(R.id.mRatingBar5);

        // Opens at the first student. showPopWindow is reached only when the list is non-empty.
        if (studentVoList.size() > 0) {
            position = 0;
            loadStudent(position);
        }
        initListener();
    }

    private void initListener() {
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                scoreTotal = RatingCount;
            }
        });
        mRatingBar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                score1 = RatingCount;
            }
        });
        mRatingBar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                score2 = RatingCount;
            }
        });
        mRatingBar3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                score3 = RatingCount;
            }
        });
        mRatingBar4.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                score4 = RatingCount;
            }
        });
        mRatingBar5.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                score5 = RatingCount;
            }
        });
        tv_score_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the first student the previous button does nothing. loadStudent also makes it
                // unclickable there.
                if (position == 0) {
                    return;
                } else {
                    // Going back clears isLastStudent, because the shown student is no longer the last one.
                    isLastStudent = false;
                    position--;
                    loadStudent(position);
                }
            }
        });
        tv_score_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a ScoreModel from the current stars and comment. It replaces this
                // position's entry when revisiting and appends otherwise. For example, with three
                // students, positions 0 and 1 append, and the press at position 2 appends the
                // third and submits all three.
                ScoreModel scoreModel = new ScoreModel();
                scoreModel.setId(courseId);
                scoreModel.setScoreTotal(scoreTotal);
                scoreModel.setScore1(score1);
                scoreModel.setScore2(score2);
                scoreModel.setScore3(score3);
                scoreModel.setScore4(score4);
                scoreModel.setScore5(score5);
                scoreModel.setStuCourseId(studentVoList.get(position).getStuCourseId());
                scoreModel.setType(1);
                scoreModel.setComment(et_comment.getText().toString());
                scoreModel.setCreateTime(BaseUtil.timeToStr());
                if (position < scoreList.size()) {
                    scoreList.set(position, scoreModel);
                } else {
                    scoreList.add(scoreModel);
                }
                if (isLastStudent) {
                    // The dialog is dismissed before the batch request. The save reply then
                    // finishes the activity.
                    dialog.dismiss();
                    saveScoreBatch(scoreList);
                } else {
                    position++;
                    loadStudent(position);
                }

            }
        });

    }

    /**
     * Fills the dialog for one student and restores or clears the form as the following branches
     * describe.
     */
    private void loadStudent(int position) {
        tv_top_name.setText("对 " + studentVoList.get(position).getRealname() + "的课后评价");
        tv_user_name.setText(studentVoList.get(position).getRealname());
        // Avatar loading is skipped once the activity is finishing or destroyed. isDestroyed
        // exists only from API level 17, hence the version check.
        if (!isFinishing() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {//这种情况下的activity 禁止加载图片
            BaseUtil.loadCircleImage(iv_avater, studentVoList.get(position).getAvatar());
        }
        if (position == 0) {
            // The previous button is made unclickable on the first student and clickable
            // elsewhere.
            tv_score_up.setClickable(false);
        } else {
            tv_score_up.setClickable(true);
        }
        // Reaching the last student sets isLastStudent, so the next press of this button submits the whole
        // batch instead of moving on. With a single student this happens at once.
        if (position == studentVoList.size() - 1) {
            tv_score_down.setText("完成");
            isLastStudent = true;
        } else {
            tv_score_down.setText("下一个");
        }
        // Scores are kept one per position in the order students are passed, so a position with no
        // saved entry yet opens a blank form, and an earlier position shows what was entered. The
        // saved fields follow the form, as setStar does not call the rating listeners.
        if (position > scoreList.size() - 1) {
            scoreTotal = score1 = score2 = score3 = score4 = score5 = 0;
            et_comment.setText("");
            mRatingBar.setStar(0);
            mRatingBar1.setStar(0);
            mRatingBar2.setStar(0);
            mRatingBar3.setStar(0);
            mRatingBar4.setStar(0);
            mRatingBar5.setStar(0);
        } else {
            ScoreModel saved = scoreList.get(position);
            scoreTotal = saved.getScoreTotal();
            score1 = saved.getScore1();
            score2 = saved.getScore2();
            score3 = saved.getScore3();
            score4 = saved.getScore4();
            score5 = saved.getScore5();
            et_comment.setText(scoreList.get(position).getComment());
            mRatingBar.setStar(scoreList.get(position).getScoreTotal());
            mRatingBar1.setStar(scoreList.get(position).getScore1());
            mRatingBar2.setStar(scoreList.get(position).getScore2());
            mRatingBar3.setStar(scoreList.get(position).getScore3());
            mRatingBar4.setStar(scoreList.get(position).getScore4());
            mRatingBar5.setStar(scoreList.get(position).getScore5());
        }


    }

    /**
     * 刷新频道成员列表并显示选中成员的视频
     */
    public void setStudentLive(int index) {
        studentLiveList.clear();

        List<JCMediaChannelParticipant> list = jcRoomHelper.getParticipants();
        for (int i = 0; i < list.size(); i++) {
            CourseDetailEntity.studentVo studentVo = new CourseDetailEntity.studentVo();
            JCMediaChannelParticipant participant = list.get(i);
            String userId = participant.getUserId();
            String userName = participant.getDisplayName();
            Log.e("error2", userName);
            // The display name is expected as "realname,avatar". Only a name that splits into
            // exactly two parts fills the entry; any other name leaves the entry with no uid, name
            // or avatar.
            String[] user_list = userName.split(",");
            if (user_list.length == 2) {
                String realname = user_list[0];
                String avatar = user_list[1];
                studentVo.setUid(userId);
                studentVo.setRealname(realname);
                studentVo.setAvatar(avatar);
            }


            // A uid containing "teacher" is inserted at the front, so index 0 shows a teacher when
            // one is present.
            if (userId.indexOf("teacher") != -1) {
                studentLiveList.add(0, studentVo);
            } else {
                studentLiveList.add(studentVo);
            }
        }

        studentAdapter.setSelectIndex(index);
        studentAdapter.notifyDataSetChanged();
        video_fl.removeAllViews();
        JCMediaDeviceVideoCanvas videoCanvas = getVideo(index);
        if (videoCanvas != null) {
            video_fl.addView(videoCanvas.getVideoView());
        } else {
            ToastUtils.showLongToastSafe("获取视频失败");
        }

    }

    /**
     * Returns null for an empty member list. Otherwise it looks up the uid at the index, records
     * it in mSelectStu and starts video for the matching participant with arguments 0 and 4. It
     * returns null when no participant matches.
     */
    public JCMediaDeviceVideoCanvas getVideo(int index) {
        int size = studentLiveList.size();
        JCMediaDeviceVideoCanvas selectCanvas = null;
        if (size == 0) {
            return null;
        }
        String uid = studentLiveList.get(index).getUid();
        mSelectStu = uid;
        List<JCMediaChannelParticipant> participants = jcRoomHelper.getParticipants();

        for (int i = 0; i < participants.size(); i++) {
            JCMediaChannelParticipant participant = participants.get(i);
            if (participant.getUserId().equals(uid)) {
                selectCanvas = participant.startVideo(0, 4);
            }
        }
        return selectCanvas;
    }

    /**
     * Runs on the main thread and dispatches on the event's class. Details are read from static
     * getters on each event class, not from the event instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JcEvent event) {
        Log.e("event", ">>>>>>>>>>>>>>>" + "进入event");
        // Login is followed by creating the local media player and querying the channel. The query
        // reply then leads to join.
        if (event.event.getClass() == JcEvent.JcLoginEvent.class) {
            Log.e("event", ">>>>>>>>>>>>>>>" + "登录" + JcEvent.JcLoginEvent.getCode());
            //创建本地视频
            jcRoomHelper.createMediaPlayer();
            //查询频道信息
            jcRoomHelper.queryChannelInfo(channelId);

        } else if (event.event.getClass() == JcEvent.JcQueryEvent.class) {
            Log.e("event", ">>>>>>>>>>>>>>>" + "频道载入");
            JCMediaChannel.JoinParam joinParam = new JCMediaChannel.JoinParam();
            // Joins with maxResolution 1 and starts the elapsed-time chronometer at the same
            // moment.
            joinParam.maxResolution = 1;
            //加入频道
            jcRoomHelper.join(channelId, joinParam);

            timeStart();

        } else if (event.event.getClass() == JcEvent.JcJoinEvent.class) {
            // After joining it registers the headset receiver, starts the local camera, shows
            // member 0 and closes the loading dialog.
            Log.e("event", ">>>>>>>>>>>>>>>" + "加入");
            //注册耳机广播
            registerHeadsetPlugReceiver();

            //本地视频开始摄像头
            jcRoomHelper.startMediaPlayer();

            //设置学生视频
            setStudentLive(0);

            mProgressDialog.dismiss();
        } else if (event.event.getClass() == JcEvent.JcParticipantJoin.class) {
            // A new member rebuilds the list and keeps the current selection index.
            Log.e("event", ">>>>>>>>>>>>>>>" + "新成功加入");
            setStudentLive(video_index);
        } else if (event.event.getClass() == JcEvent.JcParticipantLeft.class) {
            Log.e("event", ">>>>>>>>>>>>>>>" + "成功离开");
            JCMediaChannelParticipant p = JcEvent.JcParticipantLeft.getParticipant();
            // Stops the leaver's video first if it was playing.
            if (p.isVideo()) {
                p.stopVideo();
            }
            // If the member who left was on screen, full screen is closed and the view falls back
            // to index 0; otherwise the current selection is kept, one place up when the member
            // who left was listed before it.
            if (p.getUserId().equals(mSelectStu)) {
                if (video_full_flag) {
                    setFullScreen(false);
                }
                video_index = 0;
                setStudentLive(0);
            } else {
                // The old list is scanned before the rebuild. For example, with [teacher, A, B, C]
                // showing C at index 3, B leaving matches at index 2, so video_index becomes 2,
                // which is C again in [teacher, A, C].
                for (int i = 0; i < video_index; i++) {
                    if (p.getUserId().equals(studentLiveList.get(i).getUid())) {
                        video_index--;
                    }
                }
                setStudentLive(video_index);
            }


        } else if (event.event.getClass() == JcEvent.JcMessageReceiveEvent.class) {
            Log.e("event", ">>>>>>>>>>>>>>>" + "消息接收《《《《《《《" + JcEvent.JcMessageReceiveEvent.getType());
            // A "doodle_sync_event" message re-sends the current page selection.
            if (JcEvent.JcMessageReceiveEvent.getType().equals("doodle_sync_event")) {
                selectCurrentPage();

            }


        }

    }

    //开始上课计时
    public void startTimer(String startTimeText, String endTimeText) {
        //计时器, 拿到起始时间和结束时间的long值去判断是否到达指定时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both strings are parsed with the same pattern in the default time zone, so their
        // difference is the class length. A parse failure is printed and no timer is created.
        try {
            startTime = sdf.parse(startTimeText).getTime();
            endTime = sdf.parse(endTimeText).getTime();
            // Only one timer is created. A later call would only reset the two times.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // This runs on the Timer thread; the UI work is handed to the main thread
                        // through handler, where the simulated clock advances by one second per
                        // tick.
                        handler.sendEmptyMessage(0);

                    }
                }, 0, 1000);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    //倒计时 不足两分钟提醒下课
    private void countDown() {
        // Example: server time 10:00:00 and planned end 10:45:00 give 2,700,000 ms remaining.
        // After 2,580 ticks exactly 120,000 ms remain and the warning shows; after 2,700 ticks it
        // reaches 0 and the course is finished. Both times are whole seconds and each tick is
        // 1,000 ms, so the exact comparisons can match.
        long remaining = endTime - startTime;
        if (remaining == 2 * 60 * 1000) {
            Log.e("<<<<>>>>time<<<<>>>", "还剩2分钟=========");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("您好课程还有2分钟将自动结束，请注意时间!");
            builder.setPositiveButton("确定", null);
            // The warning dialog is shown only while the activity is not finishing.
            if (!isFinishing())
                builder.show();

        } else if (remaining == 0) {
            timer.cancel();
            timer = null;
            finishCourse(courseId);
            Log.e("<<<<>>>>time<<<<>>>", "课堂结束=========");
        }


    }

    @Override
    public void onSuccess(String code, String msg, Object object, String tag) {
        // Starts the countdown from the server's system time rather than the device clock. The
        // doodle board is set up before notes are requested, because the note reply calls
        // setCourseWareData, which uses doodleLayout.
        if (tag.equals("course_start")) {
            StartCourseEntity startCourseEntity = (StartCourseEntity) object;
            String endTime = startCourseEntity.getPlanEndTime();
            String nowTime = startCourseEntity.getSystemTime();
            startTimer(nowTime, endTime);
            initLive();
            //画板初始化
            initDoodleLayout();
            //拉取课件列表
            getTeaNotes(courseId);


        }
        // A non-empty list resets to page 0, enables the page buttons, shows write and delete,
        // sets the counter to "1/n" and replaces noteList before rendering. A null or empty list
        // hides the image, clears the counter and hides delete and write.
        if (tag.equals("course_get_notes")) {
            List<TeaNoteEntity> list = (List<TeaNoteEntity>) object;

            if (list != null && list.size() > 0) {
                //设置展示图片
                mCurPicture = 0;
                iv_note_up.setEnabled(true);
                iv_note_down.setEnabled(true);
                iv_course_write.setVisibility(View.VISIBLE);
                iv_course_delete.setVisibility(View.VISIBLE);
                tv_course_size.setText("1/" + list.size());
                Log.e("notes", ">>" + list.size());
                noteList.clear();
                noteList.addAll(list);
                //设置课件数据
                setCourseWareData(mCurPicture);


            } else {
                iv_tuya.setWillNotDraw(true);
                tv_course_size.setText("");
                iv_course_delete.setVisibility(View.INVISIBLE);
                iv_course_write.setVisibility(View.INVISIBLE);
            }

        }

        // Server paths are collected in upload order and saved against the course with the stored
        // file_type.
        if (tag.equals("upload_image")) {
            List<UploadFileEntity> list = (List<UploadFileEntity>) object;
            String[] notelists = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                notelists[i] = list.get(i).getPath();
            }
            UploadModel uploadModel = new UploadModel();
            uploadModel.setId(courseId);
            uploadModel.setNoteLists(notelists);
            uploadModel.setType(file_type);
            //保存课件笔记
            saveCourseNotes(uploadModel);
        }
        if (tag.equals("course_save_image")) {
            ToastUtils.showLongToastSafe("笔记上传成功");
            // Only type 1 uploads reload the courseware list; a type 2 note snapshot only shows
            // the toast.
            if (file_type == 1) {
                getTeaNotes(courseId);
            }

        }
        if (tag.equals("course_del_notes")) {
            ToastUtils.showLongToastSafe("课件删除成功");
            getTeaNotes(courseId);
            // The page is reset to 0 here. The reload reply sets it to 0 again when notes remain.
            mCurPicture = 0;
        }
        // Only students with haveState 1 are rated. When none are left, the activity closes
        // straight away.
        if (tag.equals("course_detail")) {
            CourseDetailEntity courseDetailEntity = (CourseDetailEntity) object;
            if (courseDetailEntity != null && courseDetailEntity.getStudentVoList() != null) {
                studentVoList.clear();
                for (int i = 0; i < courseDetailEntity.getStudentVoList().size(); i++) {
                    CourseDetailEntity.studentVo studentVo = courseDetailEntity.getStudentVoList().get(i);
                    if (studentVo.getHaveState() == 1) {
                        studentVoList.add(studentVo);
                    }

                }
            }
            if (studentVoList.size() > 0) {
                showPopWindow();
            } else {
                finish();
            }
        }
        // Finishing asks for the student list for rating, logs out of and stops the media session,
        // and cancels the countdown.
        if (tag.equals("course_finish")) {
            getStudentList(courseId);//获取学生列表进行课后评定
            jcRoomHelper.jcLogout();
            jcRoomHelper.stop();
            if (timer != null) {
                timer.cancel();
            }

        }

        if (tag.equals("course_save_score")) {
            // The dialog is dismissed only if it is still showing before the screen closes.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }

        // Every successful response, whatever its tag, ends by closing the progress dialog.
        dismissProgress();
        Log.e("error", code + "<<<<<<<<<<>>>>>>>>>>" + msg);
    }

    @Override
    public void onFailed(String code, String msg) {
        // Any failed request closes progress, toasts the server message and finishes the activity,
        // whichever step it came from.
        dismissProgress();
        Log.e("error", code + "<<<<<<<<<<>>>>>>>>>>" + msg);
        ToastUtils.showLongToastSafe(msg);
        finish();
    }


    //监听耳机插拔广播
    class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The standard headset-plug broadcast carries "state" 0 for unplugged and 1 for
            // plugged. Unplugged turns the speaker on and plugged turns it off.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    jcRoomHelper.speaker(true);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    jcRoomHelper.speaker(false);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the channel and unregisters the receiver only if each was set up. Removing the
        // handler's pending messages stops queued ticks from reaching countDown after destroy.
        if (jcRoomHelper != null) {
            jcRoomHelper.leave();
        }
        if (headsetPlugReceiver != null) {
            unregisterReceiver(headsetPlugReceiver);
        }
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);


    }
}
