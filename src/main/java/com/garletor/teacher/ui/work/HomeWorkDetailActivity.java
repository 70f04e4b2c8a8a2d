/*
 * Shows one student's homework to a teacher and lets the teacher grade it. The course header comes
 * from the launching intent, while the images, audio and video are fetched by work id through
 * CoursePresenter. Each reply returns through the IView callbacks and is routed by its tag string.
 * The three task*Look flags are seeded from that reply so that opening each media type is reported
 * only when the server has no view recorded. One MediaPlayer, with the music_play and isPause
 * flags, plays the audio while a Handler loop moves the seek bar. Submitting the bottom grading
 * dialog saves the comment and closes the screen when the server accepts it.
 */
package com.garletor.teacher.ui.work;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wanglu.photoviewerlibrary.OnLongClickListener;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.garletor.teacher.R;
import com.garletor.teacher.adapter.CorrectAdapter;
import com.garletor.teacher.adapter.ImageListAdapter;
import com.garletor.teacher.entity.CommentModel;
import com.garletor.teacher.entity.HomeWorkDetailEntity;
import com.garletor.teacher.manage.AndroidDownloadManager;
import com.garletor.teacher.manage.AndroidDownloadManagerListener;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.CoursePresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.widget.BottomImageDialog;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.ui.widget.LoginOutDialog;
import com.garletor.teacher.util.BaseUtil;
import com.garletor.teacher.util.FileUtils;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Being the presenter's IView, the activity receives every server reply for this screen in
 * onSuccess or onFailed, together with the tag the request was sent with.
 */
public class HomeWorkDetailActivity extends BaseActivity implements IView {


    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_avater)
    CircleImageView iv_avater;
    @BindView(R.id.tv_course_time)
    TextView tv_course_time;
    @BindView(R.id.tv_course_limit)
    TextView tv_course_limit;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.gv_work_image)
    GridView gv_work_image;
    @BindView(R.id.iv_video_image)
    ImageView iv_video_image;
    @BindView(R.id.ll_work_image)
    LinearLayout ll_work_image;
    @BindView(R.id.ll_work_audio)
    LinearLayout ll_work_audio;
    @BindView(R.id.ll_work_video)
    LinearLayout ll_work_video;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;//音频时间
    @BindView(R.id.tv_play)
    ImageView tv_play;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;

    /**
     * Views inside the grading dialog; initPopView reassigns them each time it builds a dialog, so
     * they always point at the newest one.
     */
    private GridView gv_correct;
    private Dialog dialog;
    private CoursePresenter coursePresenter;
    private CorrectAdapter correctAdapter;
    private ImageListAdapter imageAdapter;
    private ImageView iv_bt_close;//popwindow关闭
    private TextView tv_student_name; //动态文本学生名字
    private EditText et_appraise;
    private TextView bt_work;

    private String student_name;
    /**
     * Stays -1 when the intent has no "id" extra; the detail request, the view reports and the
     * saved comment all send it unchanged.
     */
    private int work_id;
    /**
     * The grade as a 1-based position in the grade list: "1" is A+, "4" is B, "5" is C+; the
     * default selects A+ on first opening.
     */
    private String score = "1"; //老师评分

    private int taskImgLook = 0;//图片查看标识符
    private int taskAudioLook = 0;//音频查看标识符
    private int taskVideoLook = 0;//视频查看标识符
    /**
     * Shared with imageAdapter and handed to PhotoViewer, so the detail reply refills it in place
     * and then notifies the adapter.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    @Override
    public void setWindowColor(int color) {
        // The argument is ignored: the window is always given the green color resource.
        super.setWindowColor(R.color.green);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Only this extra is used to load data; the other extras below are just displayed, so a
        // missing course_limit shows as 0 minutes.
        work_id = intent.getIntExtra("id", -1);
        coursePresenter = new CoursePresenter(this);

        String course_name = intent.getStringExtra("course_name");
        String course_time = intent.getStringExtra("course_time");
        int course_limit = intent.getIntExtra("course_limit", 0);
        student_name = intent.getStringExtra("user_name");
        String avatar = intent.getStringExtra("avatar");

        tv_course_time.setText("上课时间：" + course_time);
        tv_course_limit.setText("课程时间：" + course_limit + "分钟");
        tv_course_name.setText(course_name);
        String task_time = intent.getStringExtra("task_time");
        tv_work_time.setText(task_time);
        tv_user_name.setText(student_name);

        BaseUtil.loadCircleImage(iv_avater, avatar);
        // The grid starts empty and is filled when the homework_detail reply arrives.
        imageAdapter = new ImageListAdapter(context, imageList);
        gv_work_image.setAdapter(imageAdapter);
        //图片点击监听
        initListener();
        // Requested last, after the adapter and listeners exist, so the reply always finds them
        // ready.
        getData();
    }

    private String url_audio;
    /**
     * Created with the activity on the main thread, so updateSeekBar runs there and may touch the
     * views.
     */
    private Handler handler = new Handler();
    /**
     * One player for the activity's whole life: it is reset after completion or an error and
     * released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Flipped on each play tap and passed to playMusic as play or pause; isPause is true only
     * after a pause, so the next play resumes instead of reloading the source.
     */
    private boolean music_play = false;
    private boolean isPause = false;

    private void initListener() {
        gv_work_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A task*Look value of 0 means the server has no view recorded for that media
                // type. The view is reported (type 1 for images, 2 for audio, 3 for video) before
                // the media is shown, and the flag is then set, so each type is reported once.
                if (taskImgLook == 0) {
                    taskLookUrl(1);
                    taskImgLook = 1;
                }
                // The grid is passed as the image container, and the click position is the first
                // page shown. Each page keeps its url, so a long press saves the page shown.
                PhotoViewer.INSTANCE.setData(imageList).setCurrentPage(position).setImgContainer(gv_work_image).setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                    @Override
                    public void show(ImageView iv, String url) {
                        iv.setTag(url);
                        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iv);
                    }
                }).setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public void onLongClick(View imageView) {
                        showSaveImage((String) imageView.getTag());
                    }
                }).start(HomeWorkDetailActivity.this);

            }
        });
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress is in milliseconds because the max is set to the duration; the seek
                // happens only when the finger lifts, not on every drag step.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * 音频播放
     */
    private void playMusic(boolean play) {
        try {
            // Taps go through three paths: first tap (play true, isPause false) sets the source
            // and prepares; the next tap pauses and sets isPause; a third tap resumes at the same
            // position.
            if (taskAudioLook == 0) {
                taskLookUrl(2);
                taskAudioLook = 1;
            }
            if (play) {
                if (!isPause) {
                    mediaPlayer.setDataSource(url_audio);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepareAsync loads the URL off the UI thread; onPrepared below starts
                    // playback.
                    mediaPlayer.prepareAsync();
                    tv_play.setImageResource(R.mipmap.btn_stop);
                } else {
                    isPause = false;
                    mediaPlayer.start();
                    tv_play.setImageResource(R.mipmap.btn_stop);
                    // The duration is read again on resume to refresh the bar's max and the
                    // total-time label.
                    musicSeekBar.setMax(mediaPlayer.getDuration());
                    tvTotalTime.setText(BaseUtil.formatTime(mediaPlayer.getDuration()));
                }
            } else {
                isPause = true;
                mediaPlayer.pause();
                tv_play.setImageResource(R.mipmap.btn_play);
            }

            // The listeners are registered after the prepare above, on every toggle, replacing the
            // previous ones each time.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    musicSeekBar.setMax(mediaPlayer.getDuration());
                    tvTotalTime.setText(BaseUtil.formatTime(mediaPlayer.getDuration()));
                    // Starts the progress loop only once the audio is prepared and playing.
                    handler.post(updateSeekBar);
                }
            });
            // On completion the button and the music_play flag go back to the "not playing" state.
            // The player also returns to idle, so the next tap reloads url_audio, and the progress
            // updates stop until it plays again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tv_play.setImageResource(R.mipmap.btn_play);
                    music_play = false;
                    handler.removeCallbacks(updateSeekBar);
                    mediaPlayer.reset();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A source that fails to load, or a tap the player cannot take, leaves it stopped and
            // ready to load again.
            music_play = false;
            isPause = false;
            mediaPlayer.reset();
            tv_play.setImageResource(R.mipmap.btn_play);
        }

    }

    /**
     * Reposts itself every 900 ms before updating the label; only removeCallbacks in onCompletion
     * or onDestroy stops it, so while paused it keeps showing the same position.
     */
    Runnable updateSeekBar = new Runnable() {
        public void run() {
            musicSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(updateSeekBar, 900);
            tvCurrentTime.setText(BaseUtil.formatTime(mediaPlayer.getCurrentPosition()));
        }
    };

    //展示批改pop
    private void showPopWindow() {
        // The dialog is rebuilt before every showing.
        initPopView();
        dialog.show();
    }

    //pop 初始化
    private void initPopView() {
        // Each call builds a new dialog and looks up its views again, so the comment text starts
        // fresh on every opening; the grade last picked stays selected, as it is what is sent.
        dialog = new Dialog(context, R.style.Bottomdialog);
        // Inflated with no parent; the dialog window below supplies the size and position.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_homework_correct_bak, null);
        //设置弹窗内容填充
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key can close the sheet, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();

        // 设置对话框大小
        WindowManager.LayoutParams lp;
        lp = window.getAttributes();
        // Anchors the sheet to the screen bottom at full width, with its height set by the
        // content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        et_appraise = (EditText) contentView.findViewById(R.id.et_appraise);
        tv_student_name = (TextView) contentView.findViewById(R.id.tv_student_name);
        gv_correct = (GridView) contentView.findViewById(R.id.gv_correct);
        iv_bt_close = (ImageView) contentView.findViewById(R.id.iv_bt_close);
        tv_student_name.setText("对 " + student_name + "的作业批改");
        bt_work = (TextView) contentView.findViewById(R.id.bt_work);
        // The grade at each position is sent as position + 1, so this order fixes the meaning of
        // score.
        String arr[] = {"A+", "A", "B+", "B", "C+"};
        List<String> classList = new ArrayList<>(Arrays.asList(arr));
        correctAdapter = new CorrectAdapter(this, classList);
        // The shared index may hold another sheet's grade: show the one that will be sent.
        correctAdapter.setSelectIndex(Integer.parseInt(score) - 1);
        gv_correct.setAdapter(correctAdapter);
        // A transparent selector leaves the adapter's own highlight as the only visible mark of
        // selection.
        gv_correct.setSelector(new ColorDrawable(Color.TRANSPARENT));
        initPopViewListener();
    }

    private void initPopViewListener() {
        et_appraise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the comment has text; picking a grade
                // alone never enables it.
                if (s.toString().length() > 0) {
                    bt_work.setEnabled(true);
                    bt_work.setBackgroundResource(R.drawable.shape_round_bt);
                } else {
                    bt_work.setEnabled(false);
                    bt_work.setBackgroundResource(R.drawable.shape_round_bt_no);
                }
            }
        });
        gv_correct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping B at position 3 sets score to "4".
                score = (position + 1) + "";

                correctAdapter.setSelectIndex(position);
                correctAdapter.notifyDataSetChanged();
            }
        });
        iv_bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon asks for confirmation instead of dismissing the sheet directly.
                exitDialog();
            }
        });
        bt_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open after sending; the homework_save_comment reply dismisses it
                // and finishes the activity.
                String appraise = et_appraise.getText().toString();
                CommentModel commentModel = new CommentModel();
                commentModel.setId(work_id);
                commentModel.setComment(appraise);
                commentModel.setScore(score);
                saveTeaHomeWorkComment(commentModel);
            }
        });
    }

    LoginOutDialog loginOutDialog;

    /**
     * A new confirmation dialog is made on each call: cancel closes only that dialog, while
     * confirm also closes the grading sheet and drops the typed comment, since the next opening
     * rebuilds it.
     */
    private void exitDialog() {
        loginOutDialog = LoginOutDialog.getInstance(R.layout.dialog_exit);
        loginOutDialog.show(getSupportFragmentManager(), "loginout");
        loginOutDialog.setClickCallback(new LoginOutDialog.OnClickCallback() {

            @Override
            public void cancel() {
                loginOutDialog.dismiss();
            }

            @Override
            public void confirm() {
                loginOutDialog.dismiss();
                dialog.dismiss();

            }
        });
    }

    BottomImageDialog bottomDialog;

    private void showSaveImage(final String url) {

        bottomDialog = BottomImageDialog.getInstance();
        bottomDialog.show(getSupportFragmentManager(), "savePhoto");
        bottomDialog.setClickCallback(new BottomImageDialog.OnClickCallback() {
            @Override
            public void item1Click() {
                Log.e("photo", "保存照片。。。。。。");
                // img_flag only changes the message; a download starts on every tap, even while
                // another is running.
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

    // 没有正在进行的图片下载时为 true
    boolean img_flag = true;

    private void downLoadImage(final String url) {
        // Each download gets its own thread and AndroidDownloadManager; both callbacks set
        // img_flag back to true, so the next save shows the "start" message again.
        new Thread(() -> {
            AndroidDownloadManager androidDownloadManager = new AndroidDownloadManager(this, url);
            androidDownloadManager.setListener(new AndroidDownloadManagerListener() {
                @Override
                public void onPrepare() {
                    Log.d("downloadImage", "onPrepare");
                }

                @Override
                public void onSuccess(String path) {
                    ToastUtils.showShortToastSafe("图片已保存到相册");

                    // The file at the downloaded path is passed to FileUtils.saveImage after the
                    // toast.
                    FileUtils.saveImage(context, new File(path));

                    img_flag = true;
                    Log.d("downloadImage", "onSuccess >>>>" + path);
                }

                @Override
                public void onFailed(Throwable e) {
                    ToastUtils.showShortToastSafe("图片下载失败，请重新下载！");
                    Log.e("downloadImage", "onFailed", e);
                    img_flag = true;
                }
            });
            androidDownloadManager.download();
        }).start();
    }


    private void getData() {
        // Paired with dismissProgress in onSuccess and onFailed.
        showProgress();
        coursePresenter.getTeaHomeWorkDetail(work_id, "homework_detail");
    }

    /**
     * 点击任务查看
     * type 1-图片 2-音频 3-视频
     */
    private void taskLookUrl(int type) {
        // Also shows the progress indicator; the course_look reply or a failure clears it.
        showProgress();
        coursePresenter.lookHomeworkUrl(work_id, type, "course_look");
    }

    /**
     * 老师评论作业
     */
    private void saveTeaHomeWorkComment(CommentModel commentModel) {
        showProgress();
        coursePresenter.saveTeaHomeWorkComment(commentModel, "homework_save_comment");
    }

    /**
     * ButterKnife routes clicks on these four ids here.
     */
    @OnClick({R.id.iv_back, R.id.tv_play, R.id.bt_correct, R.id.tv_video_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_correct:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_play))
                    showPopWindow();
                break;
            case R.id.iv_back:
                if (!OnClickUtils.isFastDoubleClick(R.id.iv_back))
                    finish();
                break;
            case R.id.tv_play:
                // Stays null until the detail reply brings a non-empty audio URL, so an early tap
                // only shows a toast.
                if (url_audio == null) {
                    ToastUtils.showLongToastSafe("无音频文件!");
                    return;
                }
                // Flipped before the call, so the first tap passes true and plays, and the second
                // passes false and pauses.
                music_play = !music_play;
                playMusic(music_play);
                break;
            case R.id.tv_video_play:
                //点击视频播放
                if (taskVideoLook == 0) {
                    taskLookUrl(3);
                    taskVideoLook = 1;
                }
                //视频播放
                if (video_url != null && !video_url.equals("")) {
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("video_url", video_url);
                    startActivity(intent);
                } else {
                    ToastUtils.showLongToastSafe("视频不存在");
                }

                break;
        }
    }

    /**
     * Set from the detail reply; null until it arrives.
     */
    private String video_url;

    @Override
    public void onSuccess(String code, String msg, Object object, String tag) {
        // Each reply matches only one of these three tags; any tag reaches dismissProgress at the
        // end.
        if (tag.equals("homework_detail")) {
            HomeWorkDetailEntity homeWorkDetailEntity = (HomeWorkDetailEntity) object;
            if (homeWorkDetailEntity != null) {
                // The server's flags replace the local ones, so media already recorded as viewed
                // is not reported again.
                taskImgLook = homeWorkDetailEntity.getTaskImgLook();
                taskAudioLook = homeWorkDetailEntity.getTaskAudioLook();
                taskVideoLook = homeWorkDetailEntity.getTaskVideoLook();

                String [] images = homeWorkDetailEntity.getTaskImgListUrl();
                // Only a null array hides the image section; an empty array leaves it visible with
                // an empty grid.
                if(images!=null){
                    List<String> arr =Arrays.asList(images);
                    imageList.clear();
                    imageList.addAll(arr);
                    imageAdapter.notifyDataSetChanged();
                }else{
                    ll_work_image.setVisibility(View.GONE);
                }
                //音频url
                String audioUrl = homeWorkDetailEntity.getTaskAudioUrl();
                if (audioUrl != null && !audioUrl.equals("")) {
                    url_audio = audioUrl;
                } else {
                    ll_work_audio.setVisibility(View.GONE);
                }
                //视频
                video_url = homeWorkDetailEntity.getTaskVideUrl();
                if(video_url !=null&&!video_url.equals("")){

                    // The thread reads this local copy, so a later change to the field does not
                    // change which video it reads.
                    final String video = video_url;
                    // setDataSource with a URL and headers reads the remote video, so this runs on
                    // a worker thread and the cover and duration are shown when it answers. A
                    // video that cannot be read, or has no duration, shows neither.
                    new Thread(() -> {
                        //视频播放时间
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(video, new HashMap<String, String>());
                            // The duration is returned as a millisecond string, for example
                            // "65000".
                            String timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            Bitmap bitmap=retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                            String time = BaseUtil.formatTime(Integer.parseInt(timeStr));
                            // The views may only be changed on the main thread, so the results are
                            // posted back there.
                            runOnUiThread(() -> {
                                iv_video_image.setImageBitmap(bitmap);
                                tv_video_time.setText(time);
                            });
                        } catch (RuntimeException e) {
                            Log.e("video", "cannot read " + video, e);
                        } finally {
                            try {
                                retriever.release();
                            } catch (Exception e) {
                                Log.e("video", "release failed", e);
                            }
                        }
                    }).start();
                }else{
                    ll_work_video.setVisibility(View.GONE);
                }
            }
        }
        if (tag.equals("course_look")) {
            // Only logged; the progress indicator is cleared below.
            Log.d("look", "查看成功");
        }
        if (tag.equals("homework_save_comment")) {
            ToastUtils.showLongToastSafe("点评成功");
            // The sheet is closed before finishing so that its window does not outlive the
            // activity.
            if(dialog.isShowing())
                dialog.dismiss();
            finish();
        }
        dismissProgress();
    }

    @Override
    public void onFailed(String code, String msg) {
        // A failure of any request only shows the server message; a view flag already set to 1
        // stays set, so that report is not tried again.
        dismissProgress();
        ToastUtils.showLongToastSafe(msg);
    }


    @Override
    protected int layoutResID() {
        // The layout that the @BindView fields above are bound from.
        return R.layout.activity_work_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback and its progress updates end with the screen.
        handler.removeCallbacks(updateSeekBar);
        mediaPlayer.release();
    }
}
