/*
 * Binds an activity's layout to its view fields and click handler. The first constructor uses the
 * window's decor view as the root, so it must run after the activity's content view is set, or the
 * required lookups fail. Clicks on four views are all routed to the activity's single
 * onViewClicked, which tells them apart by view id. unbind reverses the binding once: it clears
 * the activity's fields and the stored listener views, and a second call throws.
 */
package com.garletor.teacher.ui.work;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletor.teacher.R;
import com.garletor.teacher.ui.widget.CircleImageView;

public class HomeWorkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private HomeWorkDetailActivity target;

    /**
     * Views that carry a click listener, kept here only so unbind can detach their listeners.
     */
    private View viewTvPlay;
    private View viewIvBack;
    private View viewBtCorrect;
    private View viewTvVideoPlay;

    /**
     * Searches the whole window hierarchy, so every id below must be somewhere in the activity's
     * current layout.
     */
    public HomeWorkDetailActivity_ViewBinding(HomeWorkDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeWorkDetailActivity_ViewBinding(final HomeWorkDetailActivity target, View source) {
        this.target = target;

        target.ll_work_image = Utils.findRequiredViewAsType(source, R.id.ll_work_image, "field 'll_work_image'", LinearLayout.class);
        target.ll_work_audio = Utils.findRequiredViewAsType(source, R.id.ll_work_audio, "field 'll_work_audio'", LinearLayout.class);
        target.ll_work_video = Utils.findRequiredViewAsType(source, R.id.ll_work_video, "field 'll_work_video'", LinearLayout.class);

        target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
        target.tv_course_limit = Utils.findRequiredViewAsType(source, R.id.tv_course_limit, "field 'tv_course_limit'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", CircleImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
        // tv_play is both a field and a click source, so it is found once as a plain View and then
        // cast, rather than looked up twice.
        View playView = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'onViewClicked'");
        target.tv_play = Utils.castView(playView, R.id.tv_play, "field 'tv_play'", ImageView.class);
        viewTvPlay = playView;
        // The debouncing listener passes the clicked view to onViewClicked; the same handler
        // serves every click-bound view here.
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
        target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
        target.gv_work_image = Utils.findRequiredViewAsType(source, R.id.gv_work_image, "field 'gv_work_image'", GridView.class);

        target.iv_video_image = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'iv_video_image'", ImageView.class);
        target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);

        // The back, correct and video-play views are click sources only, with no activity field,
        // so they are kept just in this class.
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewBtCorrect = Utils.findRequiredView(source, R.id.bt_correct, "method 'onViewClicked'");
        viewBtCorrect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        viewTvVideoPlay = Utils.findRequiredView(source, R.id.tv_video_play, "method 'onViewClicked'");
        viewTvVideoPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeWorkDetailActivity target = this.target;
        // Reading target into a local first lets the activity's fields be cleared after
        // this.target is nulled, so a second unbind hits the null check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_work_image = null;
        target.ll_work_audio = null;
        target.ll_work_video = null;

        target.tv_course_time = null;
        target.tv_course_limit = null;
        target.tv_course_name = null;
        target.iv_avater = null;
        target.tv_user_name = null;
        target.tv_work_time = null;
        target.tv_play = null;
        target.tvCurrentTime = null;
        target.tvTotalTime = null;
        target.musicSeekBar = null;
        target.gv_work_image = null;
        target.iv_video_image = null;
        target.tv_video_time = null;
        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        viewTvPlay.setOnClickListener(null);
        viewTvPlay = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtCorrect.setOnClickListener(null);
        viewBtCorrect = null;
        viewTvVideoPlay.setOnClickListener(null);
        viewTvVideoPlay = null;
    }
}
