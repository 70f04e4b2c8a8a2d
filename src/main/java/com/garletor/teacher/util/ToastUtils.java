package com.garletor.teacher.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts over the application context. The plain variants must be called on the main thread; the
 * *Safe variants may be called from any thread.
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(AbContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(AbContextUtils.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShortToastSafe(String msg) {
        runOnMain(() -> showShortToast(msg));
    }

    public static void showLongToastSafe(String msg) {
        runOnMain(() -> showLongToast(msg));
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
