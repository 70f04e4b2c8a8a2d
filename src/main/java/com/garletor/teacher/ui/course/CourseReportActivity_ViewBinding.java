/*
 * Connects CourseReportActivity's annotated fields to its views. The constructor looks up each
 * view by id under a root view and writes it into the matching field, then routes clicks on the
 * back button to onViewClicked through a debouncing listener. unbind undoes both steps: it nulls
 * every field and detaches the back button's listener, and a second call is rejected.
 */
package com.garletor.teacher.ui.course;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.garletor.teacher.R;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.ui.widget.HorizontalListView;

public class CourseReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CourseReportActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View ivBackView;

  public CourseReportActivity_ViewBinding(CourseReportActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CourseReportActivity_ViewBinding(final CourseReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class; the string names the field in that error.
    target.ll_stu_report = Utils.findRequiredViewAsType(source, R.id.ll_stu_report, "field 'll_stu_report'", LinearLayout.class);
    target.ll_no_report = Utils.findRequiredViewAsType(source, R.id.ll_no_report, "field 'll_no_report'", LinearLayout.class);
    target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
    target.tv_course_limit = Utils.findRequiredViewAsType(source, R.id.tv_course_limit, "field 'tv_course_limit'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_dept_name = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tv_dept_name'", TextView.class);
    target.lv_student = Utils.findRequiredViewAsType(source, R.id.lv_student, "field 'lv_student'", HorizontalListView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.mRatingBar1 = Utils.findRequiredViewAsType(source, R.id.mRatingBar1, "field 'mRatingBar1'", RatingBar.class);
    target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.mRatingBar2, "field 'mRatingBar2'", RatingBar.class);
    target.mRatingBar3 = Utils.findRequiredViewAsType(source, R.id.mRatingBar3, "field 'mRatingBar3'", RatingBar.class);
    target.mRatingBar4 = Utils.findRequiredViewAsType(source, R.id.mRatingBar4, "field 'mRatingBar4'", RatingBar.class);
    target.mRatingBar5 = Utils.findRequiredViewAsType(source, R.id.mRatingBar5, "field 'mRatingBar5'", RatingBar.class);
    target.tv_report_content = Utils.findRequiredViewAsType(source, R.id.tv_report_content, "field 'tv_report_content'", TextView.class);
    target.gv_work_image = Utils.findRequiredViewAsType(source, R.id.gv_work_image, "field 'gv_work_image'", GridView.class);
    // The back button is bound to a method rather than a field, so only a local reference is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before doClick forwards
    // the survivor to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseReportActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any reentrant call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any use of these fields
    // after unbind sees null.
    target.ll_stu_report = null;
    target.ll_no_report = null;
    target.tv_course_time = null;
    target.tv_course_limit = null;
    target.tv_course_name = null;
    target.iv_avater = null;
    target.tv_user_name = null;
    target.tv_dept_name = null;
    target.lv_student = null;
    target.mRatingBar = null;
    target.mRatingBar1 = null;
    target.mRatingBar2 = null;
    target.mRatingBar3 = null;
    target.mRatingBar4 = null;
    target.mRatingBar5 = null;
    target.tv_report_content = null;
    target.gv_work_image = null;

    // Removing the listener breaks the back button's reference to target through the anonymous
    // class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
