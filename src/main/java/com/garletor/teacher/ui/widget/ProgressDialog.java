/*
 * Builds a small loading dialog in code: a title-less window holding a spinner and a label side by
 * side in one padded row, with no XML layout.
 */
package com.garletor.teacher.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain loading dialog: a spinner and "加载中...".
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    public static ProgressDialog createDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp turned into pixels and truncated, e.g. density 2.75 gives 44 px, used for the
        // outer padding and the gap before the text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        return dialog;
    }
}
