/*
 * Plays the video named by the launching intent's video_url extra in a VideoView with a standard
 * MediaController for playback controls, and closes the screen when the back view is tapped.
 */
package com.garletor.teacher.ui.work;

import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garletor.teacher.R;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.util.OnClickUtils;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView videoView;


    @Override
    protected void initData() {
        // Null if the launcher set no video_url extra; the value goes to the VideoView as it is.
        String videoPath=getIntent().getStringExtra("video_url");

        // videoView is filled only by the view binding, so this needs binding to have run first or
        // it throws NullPointerException.
        videoView.setVideoPath(videoPath);
        //创建MediaController对象
        MediaController mediaController = new MediaController(this);
        //VideoView与MediaController建立关联
        videoView.setMediaController(mediaController);
        //让VideoView获取焦点
        videoView.requestFocus();
        //开始播放视频
        videoView.start();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_video;
    }

    @OnClick({R.id.video_back})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.video_back:
                // finish runs only when OnClickUtils reports this id was not just clicked, a check
                // layered on top of the binding's own debounce.
                if (!OnClickUtils.isFastDoubleClick(R.id.video_back)) {
                    finish();
                }
                break;
        }


    }
}
