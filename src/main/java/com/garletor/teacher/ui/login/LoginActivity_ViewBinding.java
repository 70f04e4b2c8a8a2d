/*
 * Binds LoginActivity's views and click handlers to a view tree. The constructor looks up each
 * required view by id, assigns it to the activity's package-visible fields, and sends clicks from
 * six views to onViewClicked through DebouncingOnClickListener. Each clickable view is also kept
 * in a private field so unbind can detach its listener. unbind clears the activity's fields and
 * these references and may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove the listener; tv_forget_pass and tv_login_code are held only
   * here because the activity has no fields for them.
   */
  private View phoneClearView;

  private View passClearView;

  private View passStateView;

  private View loginView;

  private View forgetPassView;

  private View loginCodeView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as root, so the content view must be set first or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description goes into that error.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    // For a view that is both a field and a click target, it is found once, cast for the field,
    // and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'iv_phone_clear' and method 'onViewClicked'");
    target.iv_phone_clear = Utils.castView(view, R.id.iv_phone_clear, "field 'iv_phone_clear'", ImageView.class);
    phoneClearView = view;
    // Each listener sends the view to the single onViewClicked, which switches on its id; the
    // debouncing base ignores a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pass_clear, "field 'iv_pass_clear' and method 'onViewClicked'");
    target.iv_pass_clear = Utils.castView(view, R.id.iv_pass_clear, "field 'iv_pass_clear'", ImageView.class);
    passClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pass_state, "field 'iv_pass_state' and method 'onViewClicked'");
    target.iv_pass_state = Utils.castView(view, R.id.iv_pass_state, "field 'iv_pass_state'", ImageView.class);
    passStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click only, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onViewClicked'");
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onViewClicked'");
    loginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    target.et_mobile = null;
    target.et_pass = null;
    target.iv_phone_clear = null;
    target.iv_pass_clear = null;
    target.iv_pass_state = null;
    target.tv_login = null;

    // Removing listeners drops the anonymous classes' references to the activity.
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    passClearView.setOnClickListener(null);
    passClearView = null;
    passStateView.setOnClickListener(null);
    passStateView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
    loginCodeView.setOnClickListener(null);
    loginCodeView = null;
  }
}
