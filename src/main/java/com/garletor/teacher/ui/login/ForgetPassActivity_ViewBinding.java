/*
 * Connects ForgetPassActivity's view fields and its click handler to the views in its layout. The
 * constructor looks up each required view by id and stores it in the activity's field. It also
 * attaches a DebouncingOnClickListener that forwards each click to onViewClicked. The five clicked
 * views are kept here so unbind can detach their listeners. unbind then clears both the activity's
 * view fields and these references, and may run only once.
 */
package com.garletor.teacher.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletor.teacher.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View view7f0800e7;

  private View view7f0800e5;

  private View view7f0801e6;

  private View view7f080202;

  private View view7f0800c4;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; findRequiredView throws if an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.iv_phone_clear = Utils.findRequiredViewAsType(source, R.id.iv_phone_clear, "field 'iv_phone_clear'", ImageView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.et_pass_again = Utils.findRequiredViewAsType(source, R.id.et_pass_again, "field 'et_pass_again'", EditText.class);
    // Views that are both fields and click targets are found once, cast to the field's type, and
    // also stored here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_pass_state, "field 'iv_pass_state' and method 'onViewClicked'");
    target.iv_pass_state = Utils.castView(view, R.id.iv_pass_state, "field 'iv_pass_state'", ImageView.class);
    view7f0800e7 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked,
    // separately from the OnClickUtils check inside it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pass_again_state, "field 'iv_pass_again_state' and method 'onViewClicked'");
    target.iv_pass_again_state = Utils.castView(view, R.id.iv_pass_again_state, "field 'iv_pass_again_state'", ImageView.class);
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_bt, "field 'tv_code_bt' and method 'onViewClicked'");
    target.tv_code_bt = Utils.castView(view, R.id.tv_code_bt, "field 'tv_code_bt'", TextView.class);
    view7f0801e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view7f080202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field in the activity, only a click handler, so it is kept here solely to
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.et_mobile = null;
    target.iv_phone_clear = null;
    target.et_code = null;
    target.et_pass = null;
    target.et_pass_again = null;
    target.iv_pass_state = null;
    target.iv_pass_again_state = null;
    target.tv_code_bt = null;
    target.tv_login = null;

    // Removing the listeners stops the views from holding the anonymous classes, which each
    // reference the activity.
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0801e6.setOnClickListener(null);
    view7f0801e6 = null;
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
  }
}
