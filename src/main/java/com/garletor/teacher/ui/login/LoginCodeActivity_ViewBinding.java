/*
 * Binds LoginCodeActivity's views and clicks to a view tree. The constructor finds each required
 * view by id, fills the activity's package-visible fields, and sends clicks from five views to
 * onViewClicked through DebouncingOnClickListener. It keeps each clickable view in a private field
 * so unbind can detach its listener. unbind clears everything and throws if it is called a second
 * time.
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

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private LoginCodeActivity target;

  private View phoneClearView;

  /**
   * Held only so unbind can remove the listener from the code button.
   */
  private View codeButtonView;

  private View loginView;

  private View backView;

  private View loginPassView;

  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // The decor view is the root, so this needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Found once, cast for the field, and the uncast view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'iv_phone_clear' and method 'onViewClicked'");
    target.iv_phone_clear = Utils.castView(view, R.id.iv_phone_clear, "field 'iv_phone_clear'", ImageView.class);
    phoneClearView = view;
    // Every listener sends the view to the single onViewClicked, which picks the action by id;
    // rapid repeats are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_bt, "field 'tv_code_bt' and method 'onViewClicked'");
    target.tv_code_bt = Utils.castView(view, R.id.tv_code_bt, "field 'tv_code_bt'", TextView.class);
    codeButtonView = view;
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
    // iv_back and tv_login_pass get a listener but no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pass, "method 'onViewClicked'");
    loginPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails the check above.
    this.target = null;

    target.et_mobile = null;
    target.et_code = null;
    target.iv_phone_clear = null;
    target.tv_code_bt = null;
    target.tv_login = null;

    // Removing listeners drops the anonymous classes' references to the activity.
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginPassView.setOnClickListener(null);
    loginPassView = null;
  }
}
