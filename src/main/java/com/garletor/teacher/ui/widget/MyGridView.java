/*
 * GridView that measures itself to the full height of all its rows instead of scrolling inside a
 * bounded height.
 */
package com.garletor.teacher.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take the full height of all rows, e.g. inside a ScrollView
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits that a MeasureSpec packs under its two
        // mode bits. AT_MOST with that bound lets the GridView grow as tall as its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
