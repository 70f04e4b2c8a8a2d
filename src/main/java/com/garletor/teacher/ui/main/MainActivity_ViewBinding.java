/*
 * Connects MainActivity's view fields to their layout views and releases them again. The
 * one-argument constructor searches the activity window's decor view. Each lookup requires the id
 * to exist with the given type, and the quoted field name is used in the failure message. unbind
 * clears every field once, and a second call throws IllegalStateException.
 */
package com.garletor.teacher.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garletor.teacher.R;
import com.garletor.teacher.ui.widget.FragementViewPager;
import com.garletor.teacher.ui.widget.bottombarlayout.BottomBarItem;
import com.garletor.teacher.ui.widget.bottombarlayout.BottomBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", FragementViewPager.class);
        target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", BottomBarItem.class);
        target.tabHomework = Utils.findRequiredViewAsType(source, R.id.tab_homework, "field 'tabHomework'", BottomBarItem.class);
        target.tabMy = Utils.findRequiredViewAsType(source, R.id.tab_my, "field 'tabMy'", BottomBarItem.class);
        target.bblMain = Utils.findRequiredViewAsType(source, R.id.bbl_main, "field 'bblMain'", BottomBarLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled on the first unbind, so a repeated unbind is caught here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabHome = null;
        target.tabHomework = null;
        target.tabMy = null;
        target.bblMain = null;
    }
}
