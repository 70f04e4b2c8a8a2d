/*
 * Builds one bottom-bar tab in code as a vertical stack of an ImageView over a 12 sp TextView. It
 * reads both icons, the label and both text colours from its XML attributes once, in the
 * constructor. BottomBarLayout then flips it between its two looks with setStatus.
 */
package com.garletor.teacher.ui.widget.bottombarlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletor.teacher.R;

/**
 * One bottom tab: icon over label, from the XML attributes iconNormal, iconSelected, itemText,
 * textColorNormal and textColorSelected.
 */
public class BottomBarItem extends LinearLayout {

    private final Drawable mIconNormal;
    private final Drawable mIconSelected;
    private final int mTextColorNormal;
    private final int mTextColorSelected;
    private final ImageView mIcon;
    private final TextView mText;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Read once here: the drawables and colours stay fixed for the item's life, and an icon
        // left out of the XML is null, so that state shows no image.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        mIconNormal = ta.getDrawable(R.styleable.BottomBarItem_iconNormal);
        mIconSelected = ta.getDrawable(R.styleable.BottomBarItem_iconSelected);
        String text = ta.getString(R.styleable.BottomBarItem_itemText);
        // Colours fall back to gray for normal and black for selected when the attribute is not
        // set.
        mTextColorNormal = ta.getColor(R.styleable.BottomBarItem_textColorNormal, Color.GRAY);
        mTextColorSelected = ta.getColor(R.styleable.BottomBarItem_textColorSelected, Color.BLACK);
        // Recycled only after every value above has been read, since the TypedArray must not be
        // used afterwards.
        ta.recycle();

        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setText(text);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts unselected, so the normal icon and colour show until BottomBarLayout marks the
        // current page.
        setStatus(false);
    }

    /**
     * Shows the selected or the normal icon and text colour.
     */
    void setStatus(boolean selected) {
        // Also sets the view's selected state, so any state-based background on the item follows
        // the tab.
        setSelected(selected);
        mIcon.setImageDrawable(selected ? mIconSelected : mIconNormal);
        mText.setTextColor(selected ? mTextColorSelected : mTextColorNormal);
    }
}
