/*
 * Connects the homework-result screen's layout views to fields of HomeWorkFinishActivity, wires
 * four clickable views to its onViewClicked method, and undoes both on unbind. A constructor looks
 * up every view by id under a source view, assigns the typed fields and attaches debounced click
 * listeners. The view references kept in this class exist so unbind can detach those listeners
 * later. unbind may run only once; after it, the activity's view fields are null and the views no
 * longer call back into it.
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

public class HomeWorkFinishActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeWorkFinishActivity target;

  /**
   * Held only so unbind can remove the listener; tv_play is also stored on the target, while the
   * other three click views are not.
   */
  private View tvPlayView;

  private View ivBackView;

  private View tvAlterCorrectView;

  private View tvVideoPlayView;

  /**
   * Binds against the window's decor view, so every id must resolve somewhere in the activity's
   * full view tree.
   */
  public HomeWorkFinishActivity_ViewBinding(HomeWorkFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is absent or the view has another type, naming the
   * field or method from its description string, so a layout that drops one of these ids fails
   * here rather than leaving a null field.
   */
  public HomeWorkFinishActivity_ViewBinding(final HomeWorkFinishActivity target, View source) {
    this.target = target;

    View view;
    target.ll_work_image = Utils.findRequiredViewAsType(source, R.id.ll_work_image, "field 'll_work_image'", LinearLayout.class);
    target.ll_work_audio = Utils.findRequiredViewAsType(source, R.id.ll_work_audio, "field 'll_work_audio'", LinearLayout.class);
    target.ll_work_video = Utils.findRequiredViewAsType(source, R.id.ll_work_video, "field 'll_work_video'", LinearLayout.class);
    target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
    target.tv_course_limit = Utils.findRequiredViewAsType(source, R.id.tv_course_limit, "field 'tv_course_limit'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    // tv_play is both a field and a click target, so it is fetched untyped first, cast for the
    // field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'onViewClicked'");
    target.tv_play = Utils.castView(view, R.id.tv_play, "field 'tv_play'", ImageView.class);
    tvPlayView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs; every click
    // view forwards to the same onViewClicked, passing the clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.tv_image_look = Utils.findRequiredViewAsType(source, R.id.tv_image_look, "field 'tv_image_look'", TextView.class);
    target.tv_audio_look = Utils.findRequiredViewAsType(source, R.id.tv_audio_look, "field 'tv_audio_look'", TextView.class);
    target.tv_video_look = Utils.findRequiredViewAsType(source, R.id.tv_video_look, "field 'tv_video_look'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.gv_work_image = Utils.findRequiredViewAsType(source, R.id.gv_work_image, "field 'gv_work_image'", GridView.class);
    target.iv_video_image = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'iv_video_image'", ImageView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    // The back, correction and video-play views have no field on the target; only their listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alter_correct, "method 'onViewClicked'");
    tvAlterCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_play, "method 'onViewClicked'");
    tvVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorkFinishActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any use of these fields in the activity throws NullPointerException.
    target.ll_work_image = null;
    target.ll_work_audio = null;
    target.ll_work_video = null;
    target.tv_course_time = null;
    target.tv_course_limit = null;
    target.tv_course_name = null;
    target.iv_avater = null;
    target.tv_user_name = null;
    target.tv_work_time = null;
    target.iv_level = null;
    target.tv_comment_content = null;
    target.tv_play = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.musicSeekBar = null;
    target.tv_image_look = null;
    target.tv_audio_look = null;
    target.tv_video_look = null;
    target.tv_comment_time = null;
    target.gv_work_image = null;
    target.iv_video_image = null;
    target.tv_video_time = null;

    // Removing the listeners stops these views from calling onViewClicked on an unbound activity.
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAlterCorrectView.setOnClickListener(null);
    tvAlterCorrectView = null;
    tvVideoPlayView.setOnClickListener(null);
    tvVideoPlayView = null;
  }
}
