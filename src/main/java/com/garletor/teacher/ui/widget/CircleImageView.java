/*
 * Clips the ImageView's normal drawing to a circle. For a 200×120 view the centre is (100, 60) and
 * the radius is min(100, 60) = 60, so the wider image loses its left and right sides.
 */
package com.garletor.teacher.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside the largest circle centred in the view.
 */
public class CircleImageView extends ImageView {

    /**
     * Reused on every draw instead of allocated each time; reset clears the previous circle.
     */
    private final Path mPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPath.reset();
        mPath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        // Restoring to this count removes the clip once the image has been drawn.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
