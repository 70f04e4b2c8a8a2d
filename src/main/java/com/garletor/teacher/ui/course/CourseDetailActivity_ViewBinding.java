/*
 * ButterKnife binder for CourseDetailActivity: the constructor finds each bound view by id in the
 * source view, stores it in the activity's field, and wires the back button to onViewClicked;
 * unbind undoes all of it once.
 */
package com.garletor.teacher.ui.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletor.teacher.R;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.ui.widget.HorizontalListView;

@SuppressWarnings({"unchecked", "deprecation"})
public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View ivBackView;

  // Uses the window's decor view as the search root, so the layout must already be set.
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an IllegalStateException naming the field when the id is missing, and also when
    // the view found is of another type.
    target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
    target.tv_course_limit = Utils.findRequiredViewAsType(source, R.id.tv_course_limit, "field 'tv_course_limit'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_dept_name = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tv_dept_name'", TextView.class);
    target.lv_student = Utils.findRequiredViewAsType(source, R.id.lv_student, "field 'lv_student'", HorizontalListView.class);
    target.tv_course_message = Utils.findRequiredViewAsType(source, R.id.tv_course_message, "field 'tv_course_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before the last accepted click has been
    // released on the main thread, and it does so across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind throws, since target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_course_time = null;
    target.tv_course_limit = null;
    target.tv_course_name = null;
    target.iv_avater = null;
    target.tv_user_name = null;
    target.tv_dept_name = null;
    target.lv_student = null;
    target.tv_course_message = null;

    // The listener is cleared through the kept view because iv_back has no field on the activity
    // to reach it by.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
