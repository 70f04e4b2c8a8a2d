/*
 * ButterKnife binder for CourseClassActivity: its constructor looks up every bound view by id
 * under one source view, writes each into the activity's matching field, and sends clicks on
 * twelve views to the activity's single onViewClicked method. Each clickable view is also kept in
 * a private field here so unbind can detach its listener after nulling the activity's fields. The
 * binder is used once: bind in the constructor, then unbind a single time.
 */
package com.garletor.teacher.ui.course;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletor.teacher.R;
import com.garletor.teacher.ui.widget.HorizontalListView;

@SuppressWarnings({"unchecked", "deprecation"})
public class CourseClassActivity_ViewBinding implements Unbinder {
  // Non-null between construction and unbind; unbind uses it as the marker that the bindings are
  // still live.
  private CourseClassActivity target;

  // Raw View references for the clickable views, kept only so unbind can remove their listeners.
  private View ivNoteUpView;
  private View ivNoteDownView;
  private View voiceImView;
  private View ivCourseDeleteView;
  private View ivCourseUpdateView;
  private View ivCourseWriteView;
  private View ivCourseSaveView;
  private View ivCourseClearView;
  private View ivCourseBackView;
  private View ivBackView;
  private View tvRightView;
  private View tvFullVideoView;

  // Searches the whole window from the decor view down, so setContentView must already have run or
  // the lookups fail.
  public CourseClassActivity_ViewBinding(CourseClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseClassActivity_ViewBinding(final CourseClassActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the field if there is one, kept, then
    // given a listener.
    View view;
    // tv_title is bound as a Chronometer, so the view under that id must be one or the cast fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", Chronometer.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // The field ll_tuya is filled from the id rl_tuya and typed as RelativeLayout, while
    // rl_tuya_down is a LinearLayout; go by the class argument, not the field name, for each
    // view's type.
    target.ll_tuya = Utils.findRequiredViewAsType(source, R.id.rl_tuya, "field 'll_tuya'", RelativeLayout.class);
    target.rl_tuya_top = Utils.findRequiredViewAsType(source, R.id.rl_tuya_top, "field 'rl_tuya_top'", RelativeLayout.class);
    target.rl_tuya_down = Utils.findRequiredViewAsType(source, R.id.rl_tuya_down, "field 'rl_tuya_down'", LinearLayout.class);
    target.iv_tuya = Utils.findRequiredViewAsType(source, R.id.iv_tuya, "field 'iv_tuya'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_size = Utils.findRequiredViewAsType(source, R.id.tv_course_size, "field 'tv_course_size'", TextView.class);
    // If the id is absent, the exception message carries this description, naming both the field
    // and the method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_note_up, "field 'iv_note_up' and method 'onViewClicked'");
    // The type is checked here, after the plain lookup, so the same View object can also take the
    // listener.
    target.iv_note_up = Utils.castView(view, R.id.iv_note_up, "field 'iv_note_up'", ImageView.class);
    ivNoteUpView = view;
    // Every listener calls the same onViewClicked, so the activity must tell the views apart by
    // the id of the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note_down, "field 'iv_note_down' and method 'onViewClicked'");
    target.iv_note_down = Utils.castView(view, R.id.iv_note_down, "field 'iv_note_down'", ImageView.class);
    ivNoteDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // video_fl only gets a field; no click handling is attached to it.
    target.video_fl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'video_fl'", FrameLayout.class);
    // voice_im and the six course buttons below follow the same find, cast, keep and listen steps
    // as the note buttons.
    view = Utils.findRequiredView(source, R.id.voice_im, "field 'voice_im' and method 'onViewClicked'");
    target.voice_im = Utils.castView(view, R.id.voice_im, "field 'voice_im'", ImageView.class);
    voiceImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_delete, "field 'iv_course_delete' and method 'onViewClicked'");
    target.iv_course_delete = Utils.castView(view, R.id.iv_course_delete, "field 'iv_course_delete'", ImageView.class);
    ivCourseDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_update, "field 'iv_course_update' and method 'onViewClicked'");
    target.iv_course_update = Utils.castView(view, R.id.iv_course_update, "field 'iv_course_update'", ImageView.class);
    ivCourseUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_write, "field 'iv_course_write' and method 'onViewClicked'");
    target.iv_course_write = Utils.castView(view, R.id.iv_course_write, "field 'iv_course_write'", ImageView.class);
    ivCourseWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_save, "field 'iv_course_save' and method 'onViewClicked'");
    target.iv_course_save = Utils.castView(view, R.id.iv_course_save, "field 'iv_course_save'", ImageView.class);
    ivCourseSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_clear, "field 'iv_course_clear' and method 'onViewClicked'");
    target.iv_course_clear = Utils.castView(view, R.id.iv_course_clear, "field 'iv_course_clear'", ImageView.class);
    ivCourseClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_back, "field 'iv_course_back' and method 'onViewClicked'");
    target.iv_course_back = Utils.castView(view, R.id.iv_course_back, "field 'iv_course_back'", ImageView.class);
    ivCourseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lv_student is filled into a field only and gets no listener.
    target.lv_student = Utils.findRequiredViewAsType(source, R.id.lv_student, "field 'lv_student'", HorizontalListView.class);
    // iv_back, tv_right and tv_full_video get a click handler but no activity field, so only the
    // private reference here holds them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_video, "method 'onViewClicked'");
    tvFullVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseClassActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that runs after unbind sees these fields as null.
    target.tv_title = null;
    target.ll_video = null;
    target.ll_main = null;
    target.ll_tuya = null;
    target.rl_tuya_top = null;
    target.rl_tuya_down = null;
    target.iv_tuya = null;
    target.tv_course_name = null;
    target.tv_course_size = null;
    target.iv_note_up = null;
    target.iv_note_down = null;
    target.video_fl = null;
    target.voice_im = null;
    target.iv_course_delete = null;
    target.iv_course_update = null;
    target.iv_course_write = null;
    target.iv_course_save = null;
    target.iv_course_clear = null;
    target.iv_course_back = null;
    target.lv_student = null;

    // Each listener is set to null so the views stop holding the anonymous listeners, which reach
    // the activity through the captured target.
    ivNoteUpView.setOnClickListener(null);
    ivNoteUpView = null;
    ivNoteDownView.setOnClickListener(null);
    ivNoteDownView = null;
    voiceImView.setOnClickListener(null);
    voiceImView = null;
    ivCourseDeleteView.setOnClickListener(null);
    ivCourseDeleteView = null;
    ivCourseUpdateView.setOnClickListener(null);
    ivCourseUpdateView = null;
    ivCourseWriteView.setOnClickListener(null);
    ivCourseWriteView = null;
    ivCourseSaveView.setOnClickListener(null);
    ivCourseSaveView = null;
    ivCourseClearView.setOnClickListener(null);
    ivCourseClearView = null;
    ivCourseBackView.setOnClickListener(null);
    ivCourseBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvFullVideoView.setOnClickListener(null);
    tvFullVideoView = null;
  }
}
