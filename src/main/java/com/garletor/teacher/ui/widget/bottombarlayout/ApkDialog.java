/*
 * Shows a confirm/cancel prompt as a DialogFragment. getInstance stores a layout resource and
 * message text in the arguments, onCreateDialog inflates that layout into a centred, untitled,
 * wrap-content Dialog, and button taps go to an optional OnClickCallback. The Context saved in
 * onAttach builds the dialog, so attach must come first. The callback is only held in a field, so
 * a dialog the system recreates has none until setClickCallback is called again.
 */
package com.garletor.teacher.ui.widget.bottombarlayout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garletor.teacher.R;

public class ApkDialog extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    private View view;
    private Context context;

    // 回调事件点击
    public OnClickCallback clickCallback;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The layout and text are kept in the arguments, so each dialog, and one restored after the
     * process was killed, has its own.
     */
    public static ApkDialog getInstance(int layout, String content) {
        ApkDialog apkDialog = new ApkDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("layout", layout);
        arguments.putString("content", content);
        apkDialog.setArguments(arguments);
        return apkDialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(context, R.style.BindPhonedialog);
        // The layout passed to getInstance must contain tv_dialog_content, btn_cancel and
        // btn_confirm; if one is missing, findViewById returns null and the calls below throw a
        // NullPointerException.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(getArguments().getInt("layout"), null);
        TextView tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        tv_dialog_content.setText(getArguments().getString("content"));

        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // This has to come before setContentView, since Android rejects window feature requests
        // once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCanceledOnTouchOutside(true);

        setCancelable(true);

        dialog.setContentView(this.view = view);

        // Centre the window and size it to the inflated view rather than to the dialog style's
        // default size.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        return dialog;
    }

    public void setClickCallback(OnClickCallback callback) {
        clickCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Taps do not dismiss the dialog; with no callback set, a tap does nothing.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (clickCallback != null) {
                    clickCallback.cancel();
                }
                break;
            case R.id.btn_confirm:
                if (clickCallback != null) {
                    clickCallback.confirm();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field keeps the Dialog from being held after the fragment is gone.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 回调返回
     */
    public interface OnClickCallback {
        void confirm();//确定

        void cancel();//取消
    }
}
