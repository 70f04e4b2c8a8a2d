/*
 * Downloads a file from a URL on a background thread, shows a horizontal progress dialog, and then
 * opens the result with the package installer through a FileProvider content uri. The worker
 * thread posts every dialog change, the install intent and the failure toast to the main Looper,
 * because the dialog and startActivity belong to the main thread.
 */
package com.garletor.teacher.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * In-app update: downloads the APK with a progress dialog, then hands it to the package installer.
 */
public class AppInnerDownLoder {

    /**
     * The APK goes to update.apk in the app's external files folder (filePath is not used).
     * Must be called on the main thread with an Activity context (it shows a dialog).
     */
    public static void downLoadApk(final Context context, final String url, final String filePath) {
        // This is the platform's android.app.ProgressDialog, not the widget class of the same name
        // in this app.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载");
        dialog.setCancelable(false);
        dialog.show();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // getExternalFilesDir returns null when shared storage is not available, so the
                // app's internal files folder is used then.
                File dir = context.getExternalFilesDir(null);
                File apk = new File(dir != null ? dir : context.getFilesDir(), "update.apk");
                URLConnection connection = new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    // The length is -1 when the server sends none, and then the bar stays at 0 for
                    // the whole download.
                    long total = connection.getContentLength();
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // done * 100 is computed in long, e.g. 1,030,000 of 2,000,000 bytes gives
                        // 51.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posts only when the whole percent changes, so there are at most about
                        // 100 UI posts rather than one per 8 KB block.
                        if (percent != last) {
                            last = percent;
                            main.post(() -> dialog.setProgress(percent));
                        }
                    }
                }
                // getUriForFile throws IllegalArgumentException if the file is not under a path
                // this authority's provider shares, and the catch below turns that into the
                // failure toast.
                Uri uri = FileProvider.getUriForFile(context, "com.garletor.teacher.fileprovider", apk);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content uri, and NEW_TASK allows the
                // start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                main.post(() -> {
                    dialog.dismiss();
                    context.startActivity(intent);
                });
            } catch (Exception e) {
                main.post(() -> {
                    dialog.dismiss();
                    ToastUtils.showShortToast("下载失败，请稍后重试");
                });
            }
        }).start();
    }
}
