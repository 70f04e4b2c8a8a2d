/*
 * Centered confirm-or-cancel dialog whose layout id the caller supplies, as SettingActivity does
 * for logout. getInstance stores the layout in the fragment arguments, and onCreateDialog inflates
 * it using the context saved in onAttach. Clicks on its two buttons go to an OnClickCallback, and
 * onDestroy dismisses and drops the Dialog.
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
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.garletor.teacher.R;

public class LoginOutDialog extends DialogFragment implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View view;
    /**
     * While this is null, taps on the buttons are ignored.
     */
    public OnClickCallback clickCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * For example, getInstance(R.layout.dialog_login_out) gives a dialog that inflates that
     * layout.
     */
    public static LoginOutDialog getInstance(int layout) {
        LoginOutDialog loginOutDialog = new LoginOutDialog();
        // Kept in the arguments, so a dialog restored after the process was killed has its layout.
        Bundle arguments = new Bundle();
        arguments.putInt("layout", layout);
        loginOutDialog.setArguments(arguments);
        return loginOutDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(context, R.style.BindPhonedialog);
        // The caller's layout must contain Buttons with ids btn_cancel and btn_confirm, because
        // both are looked up and given listeners without any check.
        view = LayoutInflater.from(context).inflate(getArguments().getInt("layout"), null);

        Button btn_cancel=view.findViewById(R.id.btn_cancel);
        Button btn_confirm=view.findViewById(R.id.btn_confirm);

        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the bottom sheets, this dialog closes on a touch outside as well as on the back
        // key.
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        dialog.setContentView(view);

        // Centered and sized to its content in both directions.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutparams = dialogWindow.getAttributes();
        layoutparams.gravity = Gravity.CENTER;
        layoutparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutparams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(layoutparams);
        return dialog;
    }

    public void setClickCallback(OnClickCallback callback) {
        this.clickCallback = callback;
    }

    /**
     * Neither button closes the dialog by itself; SettingActivity's callbacks call dismiss.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (clickCallback != null) {
                clickCallback.cancel();
            }
        } else if (id == R.id.btn_confirm) {
            if (clickCallback != null) {
                clickCallback.confirm();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here as well, so the window does not outlive the fragment.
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
