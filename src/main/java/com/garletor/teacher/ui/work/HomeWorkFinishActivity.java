/*
 * Shows a teacher one finished homework submission, with its grade, comment, images, audio and
 * video, and lets the teacher change the grade and comment. initData fills the header from the
 * launching Intent and asks CoursePresenter for the detail. onSuccess then fills the grade icon,
 * comment, image grid, audio player and video cover from the answer. The correction dialog posts a
 * CommentModel, and a successful save reloads the detail. url_audio, url_video and score are
 * shared fields set by one callback and read by another, and the one MediaPlayer is released only
 * in onDestroy.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter answers through the IView callbacks onSuccess and onFailed, passing back the
 * requestType tag given with each request, so one activity can tell the detail load from the
 * comment save.
 */
public class HomeWorkFinishActivity extends BaseActivity implements IView {

    @BindView(R.id.iv_avater)
    CircleImageView iv_avater;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_course_time)
    TextView tv_course_time;
    @BindView(R.id.tv_course_limit)
    TextView tv_course_limit;
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.ll_work_image)
    LinearLayout ll_work_image;
    @BindView(R.id.gv_work_image)
    GridView gv_work_image;
    @BindView(R.id.iv_video_image)
    ImageView iv_video_image;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;
    @BindView(R.id.ll_work_video)
    LinearLayout ll_work_video;
    @BindView(R.id.ll_work_audio)
    LinearLayout ll_work_audio;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;
    @BindView(R.id.tv_audio_look)
    TextView tv_audio_look;
    @BindView(R.id.tv_image_look)
    TextView tv_image_look;
    @BindView(R.id.tv_video_look)
    TextView tv_video_look;
    @BindView(R.id.tv_play)
    ImageView tv_play;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;

    /**
     * These views belong to the correction dialog, and initPopView replaces them each time it
     * builds one, so they always point at the most recently opened dialog.
     */
    private TextView tv_student_name, bt_work;
    private GridView gv_correct;
    private ImageView iv_bt_close;

    private EditText et_appraise;
    /**
     * The value is -1 when the Intent has no "id" extra, and it is sent unchanged both in the
     * detail request and in the saved CommentModel.
     */
    private int work_id;
    /**
     * The grid adapter and the photo viewer share this list; onSuccess clears and refills it in
     * place, so the adapter keeps holding the same object.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ImageListAdapter imageAdapter;
    private CoursePresenter coursePresenter;
    private Dialog dialog;
    private CorrectAdapter correctAdapter;
    /**
     * url_audio and url_video stay null until the detail answers; a null or empty url_video makes
     * the video button show a toast instead of opening the player.
     */
    private String student_name, correct_score, correct_comment,url_audio,url_video;


    /**
     * Created with the activity on the UI thread, so updateSeekBar runs on the main thread and may
     * touch views.
     */
    private Handler handler = new Handler();


    /**
     * A single player serves every play tap; reset returns it to the idle state so a source can be
     * set again after completion or an error.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Each play tap flips music_play, and playMusic reads it as the wanted state. isPause is true
     * only after a pause, so the next play resumes instead of loading the source again.
     */
    private boolean music_play = false;
    private boolean isPause = false;

    @Override
    public void setWindowColor(int color) {
        // The passed colour is ignored and green is always used.
        super.setWindowColor(R.color.green);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_work_detail_finish;
    }

    /**
     * Missing string extras appear as "null" in the concatenated labels, and a missing
     * course_limit shows as "0分钟". The image adapter is attached before getData, so the detail
     * answer only has to refill the list and notify.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        work_id = intent.getIntExtra("id", -1);
        String course_name = intent.getStringExtra("course_name");
        String course_time = intent.getStringExtra("course_time");
        String task_time = intent.getStringExtra("task_time");
        int course_limit = intent.getIntExtra("course_limit", 0);
        student_name = intent.getStringExtra("user_name");
        String avatar = intent.getStringExtra("avatar");

        tv_course_time.setText("上课时间：" + course_time);
        tv_course_limit.setText("课程时间：" + course_limit + "分钟");
        tv_course_name.setText(course_name);
        tv_work_time.setText("提交时间：" + task_time);

        tv_user_name.setText(student_name);

        BaseUtil.loadCircleImage(iv_avater, avatar);

        imageAdapter = new ImageListAdapter(context, imageList);
        gv_work_image.setAdapter(imageAdapter);

        initListener();

        getData();
    }

    private void initListener() {

        // A tap opens the full-screen viewer at the tapped position over the whole shared list,
        // using the grid as the container it animates from.
        gv_work_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                Log.e("image", ">>>>>>>>>===点击");
                PhotoViewer.INSTANCE.setData(imageList)
                        .setCurrentPage(position)
                        .setImgContainer(gv_work_image)
                        .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                            @Override
                            public void show(ImageView iv, String imgUrl) {
                                // Each page keeps its url, so a long press saves the page shown.
                                iv.setTag(imgUrl);
                                Glide.with(context).load(imgUrl)
                                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                                        .into(iv);
                            }
                        })
                        .setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public void onLongClick(View view) {
                                // The tag read here is the url that show stored on the
                                // long-pressed page.
                                showSaveImage((String) view.getTag());
                            }
                        }).start(HomeWorkFinishActivity.this);
            }
        });

    }

    /**
     * Each call creates a new presenter, so the reload after a save uses a fresh one, while
     * saveTeaHomeWorkComment reuses whichever one is current. The "homework_detail" tag is what
     * onSuccess matches to fill the screen.
     */
    private void getData() {
        showProgress();
        coursePresenter = new CoursePresenter(this);
        coursePresenter.getTeaHomeWorkDetail(work_id, "homework_detail");
    }

    private void saveTeaHomeWorkComment(CommentModel taskModel) {
        showProgress();
        coursePresenter.saveTeaHomeWorkComment(taskModel, "homework_save_comment");
    }

    /**
     * Offers to save the long-pressed image. The dialog is shown first and its callback set right
     * after; only the save item starts a download, and cancel just closes the dialog.
     */
    private void showSaveImage(final String url) {
        final BottomImageDialog bottomDialog = BottomImageDialog.getInstance();
        bottomDialog.show(getSupportFragmentManager(), "savePhoto");
        bottomDialog.setClickCallback(new BottomImageDialog.OnClickCallback() {
            @Override
            public void item1Click() {
                Log.e("photo", "保存照片。。。。。。");
                // The download starts on every tap; the flag only chooses the toast: "started"
                // when none is in flight, "downloading" while an earlier one has not yet reported
                // back.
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
     * The flag turns false when a save starts and back to true when the listener reports either
     * success or failure.
     */
    boolean img_flag = true;

    /**
     * Each save runs a new AndroidDownloadManager on its own new thread. Both outcomes reset
     * img_flag, so the next save prompt says "started" again; on success the downloaded file is
     * passed to FileUtils.saveImage.
     */
    private void downLoadImage(final String url) {
        new Thread(() -> new AndroidDownloadManager(this, url)
                .setListener(new AndroidDownloadManagerListener() {
                    @Override
                    public void onPrepare() {
                        Log.d("downloadImage", "onPrepare");
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        ToastUtils.showShortToastSafe("图片已保存到相册");
                        File file = new File(filePath);
                        FileUtils.saveImage(context, file);
                        img_flag = true;
                        Log.d("downloadImage", "onSuccess" + " >>>>" + filePath);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showShortToastSafe("图片下载失败，请重新下载！");
                        img_flag = true;
                        Log.e("downloadImage", "onFailed", e);
                    }
                })
                .download()).start();
    }

    /**
     * The back and correction buttons are guarded by OnClickUtils.isFastDoubleClick keyed by their
     * view id, so a quick second tap is dropped. The play button has no guard, so every tap flips
     * music_play.
     */
    @OnClick({R.id.iv_back, R.id.tv_alter_correct, R.id.tv_play,R.id.tv_video_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    finish();
                }
                break;
            case R.id.tv_alter_correct:
                if (!OnClickUtils.isFastDoubleClick(R.id.tv_alter_correct)) {
                    showPopWindow();
                }
                break;
            case R.id.tv_play:
                music_play = !music_play;
                playMusic(music_play);
                break;
            case R.id.tv_video_play:
                if(url_video==null || url_video.equals("")){
                    ToastUtils.showLongToastSafe("视频不存在");
                }else {
                    // The player screen gets the url under the "video_url" extra.
                    Intent intent = new Intent(HomeWorkFinishActivity.this,VideoActivity.class);
                    intent.putExtra("video_url",url_video);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * A first tap (play true, isPause false) sets url_audio as the source and loads it. A second
     * tap pauses and sets isPause. A third resumes at the paused position and clears isPause. The
     * prepared and completion listeners are set again on every call, replacing the previous ones.
     * Pausing leaves updateSeekBar posted, so the bar keeps reading the paused position.
     */
    private void playMusic(boolean play) {
        try {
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
                    // getDuration and getCurrentPosition both use milliseconds, so the bar's max
                    // and its progress are on the same scale.
                    musicSeekBar.setMax(mediaPlayer.getDuration());
                    tvTotalTime.setText(BaseUtil.formatTime(mediaPlayer.getDuration()));
                }

            } else {
                isPause = true;
                mediaPlayer.pause();
                tv_play.setImageResource(R.mipmap.btn_play);

            }

            // Only the first load reaches onPrepared; a resume restarts directly in the else
            // branch above and does not post updateSeekBar again.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    musicSeekBar.setMax(mediaPlayer.getDuration());
                    tvTotalTime.setText(BaseUtil.formatTime(mediaPlayer.getDuration()));
                    handler.post(updateSeekBar);
                }
            });
            // After completion isPause stays false and the player is reset to idle, so the next
            // tap loads the source from the start.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tv_play.setImageResource(R.mipmap.btn_play);
                    music_play = false;
                    // The progress updates stop until the next play posts them again.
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
     * The runnable posts itself again every 500 ms until onCompletion or onDestroy removes it. For
     * example, at a position of 2500 ms the bar shows 2500 against a max equal to the duration,
     * and the label shows 2500 ms formatted by BaseUtil.formatTime.
     */
    Runnable updateSeekBar = new Runnable() {
        @Override
        public void run() {
            musicSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(updateSeekBar,500);
            tvCurrentTime.setText(BaseUtil.formatTime(mediaPlayer.getCurrentPosition()));
        }
    };

    /**
     * Each open builds a new dialog through initPopView before showing it.
     */
    private void showPopWindow() {
        initPopView();
        dialog.show();
    }

    private void initPopView() {
        // A fresh dialog and views are built on every open. The comment box starts empty and the
        // grade last picked, which is what is sent, is marked.
        dialog = new Dialog(context, R.style.Bottomdialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_homework_correct_bak, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window is pinned to the bottom at full width, with its height wrapped to the
        // content.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        et_appraise = (EditText) view.findViewById(R.id.et_appraise);
        tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
        gv_correct = (GridView) view.findViewById(R.id.gv_correct);
        iv_bt_close = (ImageView) view.findViewById(R.id.iv_bt_close);

        // student_name comes from the "user_name" Intent extra read in initData.
        tv_student_name.setText("对 " + student_name + "的作业批改");

        bt_work = (TextView) view.findViewById(R.id.bt_work);

        // Grid position i is sent as score i + 1, so "A+" is "1" and "C+" is "5". This is the same
        // 1 to 5 mapping that onSuccess uses to pick the grade icon.
        String[] list_num = {"A+", "A", "B+", "B", "C+"};
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(list_num));

        correctAdapter = new CorrectAdapter(this, strings);
        // The shared index may hold another sheet's grade: show the one that will be sent.
        correctAdapter.setSelectIndex(Integer.parseInt(score) - 1);
        gv_correct.setAdapter(correctAdapter);
        gv_correct.setSelector(new ColorDrawable(Color.TRANSPARENT));

        initPopViewListener();
    }


    /**
     * The value starts as "1" (A+) and lasts across dialog opens. It changes only through grid
     * taps, not through the score loaded with the detail.
     */
    private String score = "1";

    private void initPopViewListener() {

        et_appraise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled only while the box holds at least one character, and
                // whitespace counts. Clearing the box disables it again.
                if (editable.toString().length() > 0) {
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Tapping the third cell (i = 2) sets score to "3", the code for "B+", and marks
                // that cell.
                score = i + 1 + "";

                correctAdapter.setSelectIndex(i);
                correctAdapter.notifyDataSetChanged();

            }
        });

        iv_bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog();
            }
        });

        // The comment box text, the current score and work_id go into one CommentModel. The dialog
        // stays open until the save answer dismisses it, so a failed save keeps the typed text.
        bt_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = et_appraise.getText().toString();

                CommentModel taskModel = new CommentModel();
                taskModel.setId(work_id);
                taskModel.setComment(comment);
                taskModel.setScore(score);

                saveTeaHomeWorkComment(taskModel);
            }
        });

    }

    /**
     * Asks before closing the correction dialog. Confirm closes both dialogs, while cancel closes
     * only the question and leaves the correction dialog open with its text.
     */
    private void exitDialog() {
        final LoginOutDialog loginOutDialog = LoginOutDialog.getInstance(R.layout.dialog_exit);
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

    /**
     * The requestType tag chooses the branch. A detail answer fills the screen and reaches
     * dismissProgress at the end, while a save answer returns early after starting the reload.
     */
    @Override
    public void onSuccess(String code, String message, Object data, String requestType) {
        if (requestType.equals("homework_detail")) {
            HomeWorkDetailEntity model = (HomeWorkDetailEntity) data;
            if (model != null) {
                correct_score = model.getScore();
                // Scores "1" to "5" map in order to the A+ through C+ icons; any other value
                // leaves the icon as it was.
                switch (correct_score) {
                    case "1":
                        iv_level.setImageResource(R.mipmap.ico_level_aa_small);
                        break;
                    case "2":
                        iv_level.setImageResource(R.mipmap.ico_level_a_small);
                        break;
                    case "3":
                        iv_level.setImageResource(R.mipmap.ico_level_bb_small);
                        break;
                    case "4":
                        iv_level.setImageResource(R.mipmap.ico_level_b_small);
                        break;
                    case "5":
                        iv_level.setImageResource(R.mipmap.ico_level_cc_small);
                        break;
                }

                String comment_time = model.getCommentTime();
                // A value in the form yyyy-MM-dd HH:mm:ss is shown without the year as MM.dd
                // HH:mm:ss. Shorter strings, and strings that fail to parse, are shown unchanged.
                if (comment_time.length() >= 19) {
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = df.parse(comment_time);
                        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd HH:mm:ss");
                        comment_time = formatter.format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tv_comment_time.setText("点评时间：" + comment_time);

                correct_comment = model.getComment();
                tv_comment_content.setText(correct_comment);

                // A look flag of 0 sets that section's label to "未查阅" in black; any other value
                // keeps the label from the layout.
                if (model.getTaskImgLook() == 0) {
                    tv_image_look.setText("未查阅");
                    tv_image_look.setTextColor(context.getResources().getColor(R.color.work_black));
                }
                if (model.getTaskAudioLook() == 0) {
                    tv_audio_look.setText("未查阅");
                    tv_audio_look.setTextColor(context.getResources().getColor(R.color.work_black));
                }
                if (model.getTaskVideoLook() == 0) {
                    tv_video_look.setText("未查阅");
                    tv_video_look.setTextColor(context.getResources().getColor(R.color.work_black));
                }

                String[] taskImgListUrl = model.getTaskImgListUrl();
                // A non-empty URL array replaces the grid contents; a null or empty array hides
                // the whole image section.
                if (taskImgListUrl != null && taskImgListUrl.length > 0) {
                    List<String> stringList = Arrays.asList(taskImgListUrl);
                    imageList.clear();
                    imageList.addAll(stringList);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    ll_work_image.setVisibility(View.GONE);
                }

                String taskAudioUrl = model.getTaskAudioUrl();
                // A null or empty url hides the audio section and does not assign url_audio.
                if (taskAudioUrl == null || taskAudioUrl.equals("")) {
                    ll_work_audio.setVisibility(View.GONE);
                } else {
                    url_audio = taskAudioUrl;
                }

                // The video section is hidden when the url is null or empty; otherwise the url is
                // kept for the play button and its cover is loaded below.
                url_video = model.getTaskVideUrl();
                if (url_video == null || url_video.equals("")) {
                    ll_work_video.setVisibility(View.GONE);
                } else {


                    final String video = url_video;
                    // The remote video is read on a worker thread and its cover and duration shown
                    // when it answers. A video that cannot be read, or has no duration, shows
                    // neither.
                    new Thread(() -> {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();// 初始化元数据
                        try {
                            Map<String, String> headers = new HashMap<>();
                            retriever.setDataSource(video, headers);// 设置数据源
                            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
                            // OPTION_NEXT_SYNC: the frame taken is the first sync frame at or after
                            // time 0.
                            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);// 获得视频第一帧的Bitmap对象
                            // A missing duration makes parseInt throw NumberFormatException, a
                            // RuntimeException, so it lands in the catch below without updating
                            // the views.
                            String video_time = BaseUtil.formatTime(Integer.parseInt(duration));
                            runOnUiThread(() -> {
                                iv_video_image.setImageBitmap(bitmap);
                                tv_video_time.setText(video_time);
                            });
                        } catch (RuntimeException e) {
                            Log.e("video", "cannot read " + video, e);
                        } finally {
                            try {
                                // Release runs whether or not reading failed, and its own failure
                                // is only logged so it cannot end the worker thread with an
                                // exception.
                                retriever.release();
                            } catch (Exception e) {
                                Log.e("video", "release failed", e);
                            }
                        }
                    }).start();
                }
            }
        }

        // A save that succeeds closes the correction dialog if it is still open and then reloads
        // the detail, so the grade icon and comment show the saved values.
        if (requestType.equals("homework_save_comment")) {
            ToastUtils.showLongToastSafe("修改成功");

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The progress stays up for the reload, whose own answer hides it.
            getData();
            return;
        }
        // This runs for the detail, so the progress shown by getData and saveTeaHomeWorkComment
        // is hidden here.
        dismissProgress();
    }

    /**
     * Either request can end here. The progress is hidden and the message from the answer is
     * shown, while an open correction dialog stays up so the save can be tried again.
     */
    @Override
    public void onFailed(String code, String message) {
        dismissProgress();
        ToastUtils.showLongToastSafe(message);
    }

    @Override
    protected void onDestroy() {
        // The superclass teardown runs first, and then the seek-bar updates stop and the player is
        // released; the player must not be used after this.
        super.onDestroy();
        // Playback and its progress updates end with the screen.
        handler.removeCallbacks(updateSeekBar);
        mediaPlayer.release();
    }
}
