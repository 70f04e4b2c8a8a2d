/*
 * Bottom sheet dialog with two item rows and a cancel row, each reported to an OnClickCallback
 * that the caller sets. onAttach keeps the context that onCreateDialog uses to build the Dialog
 * and inflate dialog_bottom, and onDestroy dismisses and drops that Dialog.
 */
package com.garletor.teacher.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garletor.teacher.R;

public class BottomDialog extends DialogFragment implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View view;
    /**
     * Stays null until setClickCallback is called. While it is null, taps on the rows do nothing.
     */
    public OnClickCallback clickCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static BottomDialog getInstance() {
        BottomDialog bottomDialog = new BottomDialog();
        return bottomDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context saved in onAttach, so the dialog can only be built after the fragment
        // is attached.
        dialog = new Dialog(context, R.style.Bottomdialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);

        TextView tv_item1 = view.findViewById(R.id.tv_item1);
        TextView tv_item2 = view.findViewById(R.id.tv_item2);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_item1.setOnClickListener(this);
        tv_item2.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside does not close the sheet, but setCancelable(true) still lets the back
        // key cancel it.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        dialog.setContentView(view);

        // The window is pinned to the bottom edge, spans the full width and is as tall as its
        // content.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutparams = dialogWindow.getAttributes();
        layoutparams.gravity = Gravity.BOTTOM;
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutparams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(layoutparams);
        return dialog;
    }

    public void setClickCallback(OnClickCallback callback) {
        this.clickCallback = callback;
    }

    /**
     * No branch dismisses the dialog here; the callback has to dismiss it if the sheet should
     * close.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_item1) {
            if (clickCallback != null) {
                clickCallback.item1Click();
            }
        } else if (id == R.id.tv_item2) {
            if (clickCallback != null) {
                clickCallback.item2Click();
            }
        } else if (id == R.id.tv_cancel) {
            if (clickCallback != null) {
                clickCallback.cancel();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * item1Click answers tv_item1, item2Click answers tv_item2 and cancel answers tv_cancel.
     */
    public interface OnClickCallback {
        void item1Click();

        void item2Click();

        void cancel();
    }
}
