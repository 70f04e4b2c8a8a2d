/*
 * VideoView that fills the space its parent offers instead of keeping the video's aspect ratio.
 */
package com.garletor.teacher.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public MyVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context,attributeSet, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // an AT_MOST width of 1080 becomes 1080.
        setMeasuredDimension(getDefaultSize(0,widthMeasureSpec),
                getDefaultSize(0,heightMeasureSpec));
    }
}
