/*
 * Looks up the views of a HomeWorkFragment's layout by id, stores them in the fragment's fields,
 * and clears those fields again on unbind. The constructor must run after the layout is inflated,
 * with source as its root. Between binding and unbind, the fragment can treat its view fields as
 * non-null. Unbind may be called once; a second call throws IllegalStateException.
 */
package com.garletor.teacher.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garletor.teacher.R;

public class HomeWorkFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private HomeWorkFragment target;

  public HomeWorkFragment_ViewBinding(HomeWorkFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type, so a layout edit that drops one of these ids breaks binding at once.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.ll_select_no = Utils.findRequiredViewAsType(source, R.id.ll_select_no, "field 'll_select_no'", LinearLayout.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    // view_select and view_select_no are bound as plain View, so no type check is made for them.
    target.view_select = Utils.findRequiredView(source, R.id.view_select, "field 'view_select'");
    target.tv_select_no = Utils.findRequiredViewAsType(source, R.id.tv_select_no, "field 'tv_select_no'", TextView.class);
    target.view_select_no = Utils.findRequiredView(source, R.id.view_select_no, "field 'view_select_no'");
  }

  @Override
  public void unbind() {
    HomeWorkFragment target = this.target;
    // The target reference doubles as the bound flag, so this rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets code test a field for null to learn whether the view is still there.
    target.recyclerView = null;
    target.ll_nodata = null;
    target.refreshLayout = null;
    target.ll_select = null;
    target.ll_select_no = null;
    target.tv_select = null;
    target.view_select = null;
    target.tv_select_no = null;
    target.view_select_no = null;
  }
}
