/*
 * Connects SettingActivity to its layout. It looks up tv_cache_size and eight clickable views
 * under a root view, and gives each clickable view a DebouncingOnClickListener that forwards to
 * onViewClicked, where the view id picks the action. The clickable views are kept in fields so
 * that unbind can remove those listeners and drop every reference to the activity and its views.
 */
package com.garletor.teacher.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletor.teacher.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each View field holds one clicked view so that unbind can remove its listener. All of them are
   * null after unbind.
   */
  private View ivBackView;

  private View llLogonView;

  private View llPersonInfoView;

  private View llUserPassView;

  private View llCacheView;

  private View llFwView;

  private View llXyView;

  private View llAboutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the layout has to be
    // in the window already.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error.
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has moved past the current one. This adds to the per-id check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logon, "method 'onViewClicked'");
    llLogonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_info, "method 'onViewClicked'");
    llPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_pass, "method 'onViewClicked'");
    llUserPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fw, "method 'onViewClicked'");
    llFwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xy, "method 'onViewClicked'");
    llXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call to unbind fails at the check above.
    this.target = null;

    target.tv_cache_size = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLogonView.setOnClickListener(null);
    llLogonView = null;
    llPersonInfoView.setOnClickListener(null);
    llPersonInfoView = null;
    llUserPassView.setOnClickListener(null);
    llUserPassView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    llFwView.setOnClickListener(null);
    llFwView = null;
    llXyView.setOnClickListener(null);
    llXyView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
  }
}
