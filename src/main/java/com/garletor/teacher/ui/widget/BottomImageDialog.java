/*
 * Bottom sheet with one action row and a cancel row, inflated from dialog_save_image. A tap on
 * either row is passed to the OnClickCallback set by the caller. The context saved in onAttach
 * builds the Dialog in onCreateDialog, and onDestroy dismisses and forgets it.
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

public class BottomImageDialog extends DialogFragment implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View view;
    /**
     * Null until setClickCallback runs, and taps are ignored while it is null.
     */
    public OnClickCallback clickCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static BottomImageDialog getInstance() {
        BottomImageDialog bottomDialog = new BottomImageDialog();
        return bottomDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(context, R.style.Bottomdialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_save_image, null);

        TextView tv_item1 = view.findViewById(R.id.tv_item1);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_item1.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches leave the sheet open. The back key still cancels it because the fragment
        // is cancelable.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        dialog.setContentView(view);

        // Docked to the bottom edge at full width and as tall as its content.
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
     * Neither branch dismisses the dialog, so the callback must call dismiss to close it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_item1) {
            if (clickCallback != null) {
                clickCallback.item1Click();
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
        // The Dialog is dismissed here too and the field is cleared, so the fragment holds no
        // Dialog after it is destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * item1Click answers tv_item1 and cancel answers tv_cancel.
     */
    public interface OnClickCallback {
        void item1Click();

        void cancel();
    }
}
