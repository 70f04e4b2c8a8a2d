/*
 * Rebuilds one child per adapter item on the first measure after a data change. The children are
 * placed left to right at their measured widths, and the whole row moves with scrollTo between 0
 * and a limit set in onLayout. The gesture detector turns drags into clamped scrolls and taps into
 * item clicks, while onInterceptTouchEvent keeps every event away from the children.
 */
package com.garletor.teacher.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows every view of its adapter side by side in one row. A drag scrolls the row sideways and a
 * tap on an item calls the OnItemClickListener. notifyDataSetChanged rebuilds the row.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set by the observer and by setAdapter, cleared in fillRow, and read only in onMeasure, so
     * children are rebuilt lazily.
     */
    private boolean mDataChanged;
    /**
     * The largest allowed scrollX, computed in onLayout; it stays 0 while the row fits inside the
     * view.
     */
    private int mMaxScrollX;
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            // requestLayout leads to onMeasure, which sees the flag and refills the row.
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // An invalidated data set is rebuilt exactly like a changed one.
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left. For example, with scrollX 100,
                // distanceX 30 and a limit of 120, the result is min(120, 130) = 120.
                scrollTo(Math.max(0, Math.min(mMaxScrollX, getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are laid out in content coordinates, so the scroll is added. A tap at x
                // = 50 with scrollX 200 tests 250 against each child's left and right edges.
                float x = e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index is used as the adapter position, because fillRow adds
                        // exactly one child per item, in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its changes from reaching this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Dropping the old children keeps fillRow from offering them as convertView to the new
        // adapter; the scroll also starts again at 0.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        mObserver.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Gets every item view from the adapter, handing back the old child at the same position as
     * convertView.
     */
    private void fillRow() {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // A child is offered back only to the same position; positions past the old child
            // count get null.
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // The last argument suppresses layout requests, which matters because this runs inside
            // onMeasure.
            addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
        }
        // Cleared here, so later measures reuse the existing children until the data changes
        // again.
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillRow();
        }
        // An unspecified width lets each child take its natural width, so the row can be wider
        // than the view.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(unspecified, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize keeps an exact size as given and caps content under AT_MOST. For example,
        // three 100-wide children with 10 padding on each side under AT_MOST 250 give min(320,
        // 250) = 250.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // For example, children ending at left = 330, right padding 10 and a view width of 250
        // give a limit of 340 − 250 = 90.
        mMaxScrollX = Math.max(0, left + getPaddingRight() - (r - l));
        // After the content shrinks, the scroll is pulled back inside the new limit.
        if (getScrollX() > mMaxScrollX) {
            scrollTo(mMaxScrollX, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The row handles drags and taps itself; its item views only display.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the whole gesture coming to this view.
        mGesture.onTouchEvent(event);
        return true;
    }
}
