/*
 * Finds OpinionActivity's et_content field and its two clickable views in a view tree, storing the
 * field on the activity. Taps on iv_back and tv_submit both go to the activity's single
 * onViewClicked, through debouncing listeners. The two clickable views are kept here only so that
 * unbind can detach their listeners later.
 */
package com.garletor.teacher.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletor.teacher.R;

/**
 * Binds OpinionActivity's views and click listeners. unbind reverses this and may run only once.
 */
public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  private View ivBackView;

  private View tvSubmitView;

  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Searches the window's decor view, so this constructor can only succeed after the activity
    // has set its content view; a required view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is absent or the view is not an EditText, rather than leaving the
    // field null.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Held only so unbind can remove this listener again.
    ivBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable runs on the
    // main thread, so two near-simultaneous taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw at the check above.
    this.target = null;

    target.et_content = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
