/*
 * Binds the views of a homework detail screen to fields of HomeWorkDetailActivity_bak2 and routes
 * clicks on three of them to its onViewClicked method, following ButterKnife's Unbinder contract.
 * The constructor looks up each view by resource id inside a source view, which defaults to the
 * window's decor view. It keeps the clickable views so unbind can later detach their listeners.
 * unbind may run only once after construction, and it clears both the target's fields and those
 * listeners.
 */
package com.garletor.teacher.ui.work;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletor.teacher.R;
import com.garletor.teacher.ui.widget.CircleImageView;

public class HomeWorkDetailActivity_bak2_ViewBinding implements Unbinder {
  private HomeWorkDetailActivity_bak2 target;

  private View tvPlayView;

  private View backView;

  private View correctView;

  public HomeWorkDetailActivity_bak2_ViewBinding(HomeWorkDetailActivity_bak2 target) {
    // This form searches the whole window, so the activity's content view must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWorkDetailActivity_bak2_ViewBinding(final HomeWorkDetailActivity_bak2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
    target.tv_course_limit = Utils.findRequiredViewAsType(source, R.id.tv_course_limit, "field 'tv_course_limit'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
    // tv_play is both a field and a click source, so it is looked up once, cast to ImageView and
    // kept in tvPlayView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'onViewClicked'");
    target.tv_play = Utils.castView(view, R.id.tv_play, "field 'tv_play'", ImageView.class);
    tvPlayView = view;
    // A debouncing listener ignores a click arriving while another is still pending, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.gv_work_image = Utils.findRequiredViewAsType(source, R.id.gv_work_image, "field 'gv_work_image'", GridView.class);
    // iv_back and bt_correct are bound only for clicks; no target field holds them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_correct, "method 'onViewClicked'");
    correctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorkDetailActivity_bak2 target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Dropping the listeners releases the anonymous classes' references to the activity, so these
    // views stop keeping it reachable.
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    backView.setOnClickListener(null);
    backView = null;
    correctView.setOnClickListener(null);
    correctView = null;
  }
}
