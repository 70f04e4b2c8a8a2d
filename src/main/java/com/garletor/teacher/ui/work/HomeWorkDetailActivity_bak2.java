/*
 * Shows one homework submission and lets the teacher grade it. initData fills the header from
 * intent extras and asks the presenter for the detail. Replies come back through onSuccess, keyed
 * by a tag string: "homework_detail" fills the image grid, the audio URL and the viewed flags,
 * "course_look" is only logged, and "homework_save_comment" closes the screen. Each presenter call
 * shows the progress indicator, and onSuccess or onFailed hides it. The first view of the images
 * or the audio is reported once through taskLookUrl, unless the detail reply already marks it as
 * viewed.
 */
package com.garletor.teacher.ui.work;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.garletor.teacher.R;
import com.garletor.teacher.adapter.CorrectAdapter;
import com.garletor.teacher.adapter.ImageListAdapter;
import com.garletor.teacher.entity.CommentModel;
import com.garletor.teacher.entity.HomeWorkDetailEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.CoursePresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.ui.widget.LoginOutDialog;
import com.garletor.teacher.util.BaseUtil;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作业详情
 */
public class HomeWorkDetailActivity_bak2 extends BaseActivity implements IView {

    @BindView(R.id.iv_avater)
    CircleImageView iv_avater;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.tv_course_time)
    TextView tv_course_time;
    @BindView(R.id.tv_course_limit)
    TextView tv_course_limit;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;

    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tv_play)
    ImageView tv_play;
    @BindView(R.id.gv_work_image)
    GridView gv_work_image;

    /**
     * Views of the grading dialog, looked up anew each time initPopView builds the dialog; they
     * stay null until the correct button is first tapped.
     */
    private TextView bt_work;
    private GridView gv_correct;
    private ImageView iv_bt_close;
    private EditText et_appraise;
    private TextView tv_student_name;
    private Dialog dialog;

    /**
     * URLs shown by the grid adapter and handed to the photo viewer; onSuccess refills this same
     * list in place and then notifies the adapter.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ImageListAdapter imageAdapter;
    private CorrectAdapter correctAdapter;

    private CoursePresenter coursePresenter;
    private String student_name;
    private int work_id;
    /**
     * The grade as a 1-based position in the five-grade list, sent as text. It stays "1" (the
     * first grade, "A+") if no grade is tapped; tapping "B" at position 3 makes it "4".
     */
    private String score = "1";

    /**
     * Set only from a non-empty audio URL in the detail reply.
     */
    private String url_audio;

    @Override
    public void setWindowColor(int color) {
        // Ignores the color passed in and always uses green.
        super.setWindowColor(R.color.green);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_work_detail;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();

        // Defaults to -1 when no "id" extra is present; it is then sent as-is in every presenter
        // request.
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
        Glide.with(context).load(avatar).into(iv_avater);

        imageAdapter = new ImageListAdapter(context, imageList);
        gv_work_image.setAdapter(imageAdapter);

        initListener();

        // The reply arrives in onSuccess under the tag "homework_detail", which fills the grid and
        // sets url_audio.
        getData();
    }


    private void initListener() {

        gv_work_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Log.e("image", ">>>>>>>>>===点击");

                // The first image tap reports a view with media type 1 and sets taskImgLook, so
                // it is reported once.
                if (taskImgLook == 0) {
                    taskLookUrl(1);
                    taskImgLook = 1;
                }

                // The viewer gets the same list the grid shows and opens on the tapped position;
                // each page loads its URL with a launcher-icon placeholder.
                PhotoViewer.INSTANCE.setData(imageList).setCurrentPage(position).setImgContainer(gv_work_image)
                        .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                            @Override
                            public void show(ImageView iv, String url) {
                                Glide.with(context).load(url)
                                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iv);
                            }
                        }).start(HomeWorkDetailActivity_bak2.this);
            }
        });

        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The player seeks only when the thumb is released. The bar's max is the track
            // duration, so its progress is a position in the same time units.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });


    }

    //    Handler：与Runnable配合起来使用推送更新界面
    private Handler handler = new Handler();
    //    MeadiaPlayer音乐多媒体
    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * isPlay true starts or resumes, false pauses. A fresh start sets the data source and prepares
     * off the UI thread, starting when prepared; a resume after a pause skips that.
     */
    private void playMusic(boolean isPlay) {

        try {
            // Audio counts as viewed on the first tap, including a tap that pauses, and is
            // reported with media type 2.
            if (taskAudioLook == 0) {
                taskLookUrl(2);
                taskAudioLook = 1;
            }

            if (isPlay) {
                // Fresh start: the player is loaded and prepared asynchronously, and playback
                // begins in onPrepared. The icon switches to stop before the audio is ready.
                if (!isPause) {
                    mediaPlayer.setDataSource(url_audio);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.prepareAsync();
                    tv_play.setImageResource(R.mipmap.btn_stop);
                } else {
                    // Resume after a pause: the player is already prepared, so it starts directly
                    // and the bar's max and total time are set again.
                    isPause = false;
                    mediaPlayer.start();
                    tv_play.setImageResource(R.mipmap.btn_stop);
                    musicSeekBar.setMax(mediaPlayer.getDuration());
                    int time = mediaPlayer.getDuration();
                    tvTotalTime.setText(BaseUtil.formatTime(time));
                }

            } else {
                // Pausing keeps the loaded source, so the next play tap takes the resume branch
                // instead of loading again.
                isPause = true;
                mediaPlayer.pause();
                tv_play.setImageResource(R.mipmap.btn_play);
            }

            // Both listeners are set again on every call, replacing the previous ones. Only a
            // prepareAsync above leads to onPrepared.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    musicSeekBar.setMax(mediaPlayer.getDuration());
                    int time = mediaPlayer.getDuration();
                    tvTotalTime.setText(BaseUtil.formatTime(time));
//                    加载就绪以后，立即更新进度条
                    handler.post(updateSeekBar);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the track, music_play is cleared so the next tap means play.
                    // reset returns the player to idle, so that tap loads the source again.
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
     * music_play is the play/pause toggle flipped by each tap; isPause tells a resume apart from a
     * fresh start that must load the source.
     */
    private boolean music_play = false;
    private boolean isPause = false;

    /**
     * First posted from onPrepared, it then reposts itself every 900 ms until it is removed on
     * completion or in onDestroy. Pausing does not remove it.
     */
    Runnable updateSeekBar = new Runnable() {
        @Override
        public void run() {
//            播放时把当前播放进度赋值给seekbar
            musicSeekBar.setProgress(mediaPlayer.getCurrentPosition());
//            复用改对象：再次发起更新进度的请求, 每过多少毫秒更新一次
            handler.postDelayed(updateSeekBar, 900);
//            实时返回当前播放时间
            tvCurrentTime.setText(BaseUtil.formatTime(mediaPlayer.getCurrentPosition()));
        }
    };


    private void showPopWindow() {
        initPopView();
        dialog.show();

    }

    /**
     * A new dialog and adapter are built on every open, so the grade highlight and the comment
     * text start empty each time.
     */
    private void initPopView() {
        // 先new出一个 Dialog对象
        dialog = new Dialog(context, R.style.Bottomdialog);

        // 然后加载要显示的批改小窗口
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_homework_correct_bak, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
        // Outside taps do not close the dialog; the back key still does because it is cancelable.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(true); // sets whether this dialog is cancelable or
        // not. default is true.
        dialog.setContentView(contentView);


        // 设置window属性
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对 话框当前的值。
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);

        et_appraise = (EditText) contentView.findViewById(R.id.et_appraise);

        tv_student_name = (TextView) contentView.findViewById(R.id.tv_student_name);
        gv_correct = (GridView) contentView.findViewById(R.id.gv_correct);
        iv_bt_close = (ImageView) contentView.findViewById(R.id.iv_bt_close);
        tv_student_name.setText("对 " + student_name + "的作业批改");
        bt_work = (TextView) contentView.findViewById(R.id.bt_work);
        // Grade labels in order; the tap handler turns a position into the score as position + 1.
        String[] strarray = {"A+", "A", "B+", "B", "C+"};
        ArrayList<String> array = new ArrayList<String>(Arrays.asList(strarray));
        correctAdapter = new CorrectAdapter(HomeWorkDetailActivity_bak2.this, array);
        gv_correct.setAdapter(correctAdapter);
        // 去除GridView默认的背景色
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
                // Submit is enabled, with the active background, only while the comment has at
                // least one character.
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
                // Stores the 1-based score and redraws the grid so only the tapped grade is
                // highlighted.
                score = position + 1 + "";
                correctAdapter.setSelectIndex(position);
                correctAdapter.notifyDataSetChanged();
            }
        });

        iv_bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing asks for confirmation first, through a separate dialog.
                exitDialog();
            }
        });

        bt_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The comment text is sent as typed, together with the work id and the current
                // score.
                String content = et_appraise.getText().toString();

                CommentModel model = new CommentModel();
                model.setId(work_id);
                model.setComment(content);
                model.setScore(score);

                saveTeaHomeWorkComment(model);

            }
        });

    }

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
                // Confirm closes both the exit dialog and the grading dialog.
                dialog.dismiss();
            }
        });
    }

    private void getData() {
        // The progress indicator is hidden in onSuccess or onFailed, whichever the presenter
        // calls.
        showProgress();
        coursePresenter.getTeaHomeWorkDetail(work_id, "homework_detail");
    }

    /**
     * 0 means not yet viewed. The detail reply overwrites all three, and taskLookUrl sets the
     * image and audio flags to 1 after reporting.
     */
    private int taskImgLook = 0;
    private int taskAudioLook = 0;
    private int taskVideoLook = 0;

    /**
     * Media type 1 is sent for images and 2 for audio; a successful reply under "course_look" is
     * only logged.
     */
    private void taskLookUrl(int mediaType) {
        showProgress();
        coursePresenter.lookHomeworkUrl(work_id, mediaType, "course_look");
    }

    private void saveTeaHomeWorkComment(CommentModel model) {
        showProgress();
        coursePresenter.saveTeaHomeWorkComment(model, "homework_save_comment");
    }


    /**
     * Bound to these ids by the generated binding.
     */
    @OnClick({R.id.tv_play, R.id.bt_correct, R.id.iv_back})
    public void onViewClicked(View view) {
        // Back and correct are guarded by OnClickUtils against fast repeat taps; play is not, so
        // every tap flips music_play.
        switch (view.getId()) {

            case R.id.iv_back:

                if (OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    return;
                }
                finish();
                break;
            case R.id.tv_play:
                // The flipped value is passed on: true starts or resumes, false pauses.
                music_play = !music_play;
                playMusic(music_play);
                break;
            case R.id.bt_correct:
                if (OnClickUtils.isFastDoubleClick(R.id.tv_play)) {
                    return;
                }

                showPopWindow();

                break;
        }
    }


    @Override
    public void onSuccess(String code, String msg, Object entity, String tag) {

        // The tags are checked one after another, so the progress indicator at the end is
        // dismissed whatever the tag.
        if (tag.equals("homework_detail")) {

            HomeWorkDetailEntity detailEntity = (HomeWorkDetailEntity) entity;

            if (detailEntity != null) {


                taskImgLook = detailEntity.getTaskImgLook();
                taskAudioLook = detailEntity.getTaskAudioLook();
                taskVideoLook = detailEntity.getTaskVideoLook();

                String[] imgs = detailEntity.getTaskImgListUrl();
                // A non-empty array replaces the grid's contents; an empty one leaves the grid as
                // it was.
                if (imgs.length > 0) {
                    List<String> imgList = Arrays.asList(imgs);

                    imageList.clear();
                    imageList.addAll(imgList);
                    imageAdapter.notifyDataSetChanged();
                }

                String audioUrl = detailEntity.getTaskAudioUrl();

                // An empty or null URL leaves url_audio unchanged.
                if (audioUrl != null && !audioUrl.equals("")) {
                    url_audio = audioUrl;
                }

                String videoUrl = detailEntity.getTaskVideUrl();

                if (videoUrl != null && !videoUrl.equals("")) {

                }
            }
        }

        if (tag.equals("course_look")) {
            Log.d("look", "查看成功");
        }

        if (tag.equals("homework_save_comment")) {
            // A saved comment closes the grading dialog if it is open and ends the screen.
            ToastUtils.showLongToastSafe("点评成功");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }

        dismissProgress();
    }

    @Override
    public void onFailed(String code, String msg) {
        // No tag reaches this method, so every failed request is handled the same way: the
        // indicator is hidden and the message is shown.
        dismissProgress();
        ToastUtils.showLongToastSafe(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback and its progress updates end with the screen.
        handler.removeCallbacks(updateSeekBar);
        // The callback is removed before release, so the runnable cannot query the released
        // player.
        mediaPlayer.release();
    }
}
