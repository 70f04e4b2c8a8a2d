/*
 * Binds RelatedSchoolActivity's list and refresh views and routes clicks on the back and right
 * buttons to onViewClicked. It keeps references to the two clickable views so unbind can remove
 * their listeners. Unbind then nulls the fields and rejects a second call with
 * IllegalStateException.
 */
package com.garletor.teacher.ui.school;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garletor.teacher.R;

public class RelatedSchoolActivity_ViewBinding implements Unbinder {
  private RelatedSchoolActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View ivBackView;

  private View tvRightView;

  public RelatedSchoolActivity_ViewBinding(RelatedSchoolActivity target) {
    // For an activity the root is the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RelatedSchoolActivity_ViewBinding(final RelatedSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, on top of
    // the activity's own repeat-tap check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RelatedSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops the anonymous classes, which hold target, from outliving the
    // binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
