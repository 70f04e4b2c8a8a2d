/*
 * Finds each of HomeFragment's bound views in the inflated source view and assigns it to the
 * matching field, then clears them all on unbind. Every id must be present. Most lookups also
 * check the field's type, while view_select and view_select_no are plain View and need no cast.
 * unbind works once, because target is nulled first and a second call throws
 * IllegalStateException. Once unbound, the fragment's fields are null, which its refreshLayout
 * null checks rely on.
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

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * source is the view inflated in BaseFragment.onCreateView, so an id missing from that layout
     * fails here, when the view is created.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
        target.ll_select_no = Utils.findRequiredViewAsType(source, R.id.ll_select_no, "field 'll_select_no'", LinearLayout.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
        target.view_select = Utils.findRequiredView(source, R.id.view_select, "field 'view_select'");
        target.tv_select_no = Utils.findRequiredViewAsType(source, R.id.tv_select_no, "field 'tv_select_no'", TextView.class);
        target.view_select_no = Utils.findRequiredView(source, R.id.view_select_no, "field 'view_select_no'");
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.ll_nodata = null;
        target.ll_select = null;
        target.ll_select_no = null;
        target.tv_select = null;
        target.view_select = null;
        target.tv_select_no = null;
        target.view_select_no = null;
    }
}
