// Stand-in for hedgehog RatingBar (com.hedgehog.ratingbar; no registry serves it): a row of star
// ImageViews; app:starCount/starImageSize/clickable from res/values/attrs.xml. It draws plain
// stars (gold filled, light gray empty).
package com.hedgehog.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garletor.teacher.R;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }

    private final Drawable starEmpty = star(0xFFDDDDDD), starFill = star(0xFFFFB400);
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        int count = a.getInt(R.styleable.RatingBar_starCount, 5);
        int size = a.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        boolean clickable = a.getBoolean(R.styleable.RatingBar_clickable, false);
        a.recycle();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageDrawable(copy(starEmpty));
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 4;
            if (clickable) {
                final int stars = i + 1;
                iv.setOnClickListener(v -> {
                    setStar(stars);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(stars);
                    }
                });
            }
            addView(iv, lp);
        }
    }

    /** Shows the rating rounded to whole stars. */
    public void setStar(float starCount) {
        // The library's setStar fills the whole part and shows a half star for any fraction. This
        // stub rounds instead, so 2.5 shows three full stars and 2.4 shows two.
        int filled = Math.round(starCount);
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(copy(i < filled ? starFill : starEmpty));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    /** Each star gets its own drawable (a drawable shown by two views loses its callback). */
    private Drawable copy(Drawable d) {
        Drawable.ConstantState state = d.getConstantState();
        return state != null ? state.newDrawable(getResources()) : d;
    }

    /** A five-pointed star in the given colour. */
    private static Drawable star(int color) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double r = i % 2 == 0 ? 50 : 20, angle = Math.PI * (i / 5.0 - 0.5);
            float x = (float) (50 + r * Math.cos(angle)), y = (float) (52 + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable d = new ShapeDrawable(new PathShape(path, 100, 100));
        d.getPaint().setColor(color);
        // ImageView draws nothing for a drawable of size 0, a ShapeDrawable's default.
        d.setIntrinsicWidth(100);
        d.setIntrinsicHeight(100);
        return d;
    }
}
