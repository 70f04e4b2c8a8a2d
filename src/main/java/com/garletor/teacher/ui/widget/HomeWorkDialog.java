/*
 * Bottom sheet built from view_homework_correct_bak with a bt_work button and an iv_bt_close
 * image. Taps on them are reported as confirm and cancel to an OnClickCallback set by the caller.
 * onAttach stores the context that onCreateDialog needs, and onDestroy dismisses and clears the
 * Dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garletor.teacher.R;

public class HomeWorkDialog extends DialogFragment implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View view;
    /**
     * While this is unset, taps on either control are ignored.
     */
    public OnClickCallback clickCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static HomeWorkDialog getInstance() {
        HomeWorkDialog bottomDialog = new HomeWorkDialog();
        return bottomDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(context, R.style.Bottomdialog);
        view = LayoutInflater.from(context).inflate(R.layout.view_homework_correct_bak, null);

        TextView bt_work = view.findViewById(R.id.bt_work);
        // The close control is looked up as an ImageView, so the layout must have an ImageView, or
        // a subclass of it, with this id.
        ImageView iv_bt_close = view.findViewById(R.id.iv_bt_close);
        bt_work.setOnClickListener(this);
        iv_bt_close.setOnClickListener(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the back key can cancel it; outside touches are ignored.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        dialog.setContentView(view);

        // Placed at the bottom edge at full screen width and content height.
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
     * confirm is sent for bt_work and cancel for iv_bt_close. The dialog stays open until the
     * callback dismisses it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_work) {
            if (clickCallback != null) {
                clickCallback.confirm();
            }
        } else if (id == R.id.iv_bt_close) {
            if (clickCallback != null) {
                clickCallback.cancel();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here closes the window even if no callback dismissed it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface OnClickCallback {
        void confirm();

        void cancel();
    }
}
