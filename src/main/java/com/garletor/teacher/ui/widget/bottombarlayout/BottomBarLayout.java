/*
 * Links a row of tab views to a ViewPager. Inflation collects the BottomBarItem children in order.
 * A tap sends the pager to that page, and the pager's page-change callback then records the page,
 * restyles every item and tells the listener. setViewPager must run before any tap or
 * setCurrentItem, because both use mViewPager.
 */
package com.garletor.teacher.ui.widget.bottombarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar holding BottomBarItem children; item i stands for page i of the bound ViewPager.
 * A tap on an item shows its page, and a page change marks its item.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    private final List<BottomBarItem> mItems = new ArrayList<>();
    private ViewPager mViewPager;
    private int mCurrentItem;
    private OnItemSelectedListener mListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                // The index counts only BottomBarItem children, e.g. children [item, divider,
                // item] give positions 0 and 1, which must match the pager's page order.
                final int position = mItems.size();
                mItems.add((BottomBarItem) child);
                // Jumps without a smooth scroll. The item's look changes only later, when the
                // pager reports the page through onPageSelected.
                child.setOnClickListener(v -> mViewPager.setCurrentItem(position, false));
            }
        }
        updateStatus();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Takes the pager's present page, so the right tab is marked even if the pager was moved
        // before being bound.
        mCurrentItem = viewPager.getCurrentItem();
        updateStatus();
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        updateStatus();
        // The status is set here first. The listener is reached only through the pager's
        // page-change callback, not directly from this method.
        mViewPager.setCurrentItem(currentItem, false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mListener = onItemSelectedListener;
    }

    private void select(int position) {
        mCurrentItem = position;
        updateStatus();
        if (mListener != null) {
            // The position comes from the pager, so a pager with more pages than items would make
            // this get throw.
            mListener.onItemSelected(mItems.get(position), position);
        }
    }

    private void updateStatus() {
        for (int i = 0; i < mItems.size(); i++) {
            // At most one item is shown selected; a position past the last item leaves all of them
            // normal.
            mItems.get(i).setStatus(i == mCurrentItem);
        }
    }
}
