/*
 * Binds MyFragment's profile and menu views by id into its fields and clears them again on unbind.
 * Binding needs the inflated layout as source. After unbind the fields are null, and
 * MyFragment.onSuccess checks tv_user_name for that before touching the views. A second unbind
 * throws IllegalStateException.
 */
package com.garletor.teacher.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletor.teacher.R;
import com.garletor.teacher.ui.widget.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type stops binding with an exception naming the field.
    target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_uid = Utils.findRequiredViewAsType(source, R.id.tv_user_uid, "field 'tv_user_uid'", TextView.class);
    target.ll_school = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'll_school'", LinearLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.ll_opinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion, "field 'll_opinion'", LinearLayout.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind hits the guard above.
    this.target = null;

    target.iv_avater = null;
    target.tv_user_name = null;
    target.tv_user_uid = null;
    target.ll_school = null;
    target.ll_setting = null;
    target.ll_opinion = null;
    target.ll_about = null;
  }
}
