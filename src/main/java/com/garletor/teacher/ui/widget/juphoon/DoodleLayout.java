package com.garletor.teacher.ui.widget.juphoon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.juphoon.cloud.JCDoodle;
import com.juphoon.cloud.JCDoodleAction;
import com.juphoon.cloud.JCDoodleInteractor;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing layer over the courseware page. Strokes are kept per page (one list per courseware url);
 * each finished stroke, undo and clear is handed to the injected JCDoodle as an action, whose
 * callback sends it to the channel. Stroke points travel as fractions of the canvas size.
 */
public class DoodleLayout extends View implements JCDoodleInteractor {
    private JCDoodle mJCDoodle;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mPageUrls = new ArrayList<>();
    private List<List<Path>> mPages = new ArrayList<>();
    private int mCurPage = -1;
    private int mLeft, mTop, mWidth = 1, mHeight = 1;
    private Path mPath;
    private JCDoodleAction.Builder mBuilder;

    public DoodleLayout(Context context) {
        super(context);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void injectJCDoodle(JCDoodle doodle) {
        mJCDoodle = doodle;
    }

    public void setCanvasSizes(int left, int top, int width, int height) {
        mLeft = left;
        mTop = top;
        mWidth = Math.max(width, 1);
        mHeight = Math.max(height, 1);
    }

    /** One stroke list per page url; a url already known keeps its strokes. */
    public void buildaActionCache(List<String> pageUrls) {
        List<String> oldUrls = new ArrayList<>(mPageUrls);
        List<List<Path>> pages = new ArrayList<>();
        for (String url : pageUrls) {
            int old = oldUrls.indexOf(url);
            if (old >= 0) {
                oldUrls.set(old, null);
                pages.add(mPages.get(old));
            } else {
                pages.add(new ArrayList<Path>());
            }
        }
        mPageUrls = new ArrayList<>(pageUrls);
        mPages = pages;
        if (mCurPage >= mPages.size()) {
            mCurPage = -1;
        }
        invalidate();
    }

    /**
     * Shows the page's strokes and answers the select-page action, also when the page is already
     * the current one (a doodle sync asks for it again); null when the page is out of range.
     */
    public JCDoodleAction select(int page) {
        if (page < 0 || page >= mPages.size()) {
            return null;
        }
        mCurPage = page;
        mPath = null;
        invalidate();
        return new JCDoodleAction.Builder(JCDoodle.ACTION_SELECT_PAGE).pageId(page).build();
    }

    /** Removes the current page's last stroke. */
    public void undo() {
        List<Path> strokes = strokes();
        if (strokes != null && !strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
            generate(new JCDoodleAction.Builder(JCDoodle.ACTION_UNDO).pageId(mCurPage));
        }
    }

    /** Clears the current page's strokes and sends one clear action. */
    public void cleanDoodle() {
        if (strokes() != null) {
            clearDoodleView();
            generate(new JCDoodleAction.Builder(JCDoodle.ACTION_CLEAR).pageId(mCurPage));
        }
    }

    /** Clears the current page's strokes on this view only (no action). */
    public void clearDoodleView() {
        List<Path> strokes = strokes();
        if (strokes != null) {
            strokes.clear();
        }
        mPath = null;
        invalidate();
    }

    /** Draws the current page's strokes onto the canvas (the saved snapshot). */
    public void drawNotePic(Canvas canvas) {
        List<Path> strokes = strokes();
        if (strokes != null) {
            for (Path path : strokes) {
                canvas.drawPath(path, mPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNotePic(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<Path> strokes = strokes();
        if (strokes == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath = new Path();
                mPath.moveTo(x, y);
                strokes.add(mPath);
                mBuilder = new JCDoodleAction.Builder(JCDoodle.ACTION_DRAW).pageId(mCurPage);
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPath == null) {
                    return false;
                }
                mPath.lineTo(x, y);
                addPoint(x, y);
                if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
                    mPath = null;
                    generate(mBuilder);
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private List<Path> strokes() {
        return mCurPage >= 0 && mCurPage < mPages.size() ? mPages.get(mCurPage) : null;
    }

    private void addPoint(float x, float y) {
        mBuilder.addPoint((x - mLeft) / mWidth, (y - mTop) / mHeight);
    }

    private void generate(JCDoodleAction.Builder builder) {
        if (mJCDoodle != null) {
            mJCDoodle.generateDoodleAction(builder.build());
        }
    }
}
