/*
 * Copies one URL with a blocking stream into getExternalFilesDir(DIRECTORY_DOWNLOADS) and reports
 * through the listener. onPrepare comes first, then onFailed for an IOException or
 * RuntimeException, otherwise onSuccess with the file path.
 */
package com.garletor.teacher.manage;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Downloads one URL into the app's download folder, named after the URL's last path segment.
 * download() blocks, so callers run it on a worker thread.
 */
public class AndroidDownloadManager {
    private final Context context;
    private final String url;
    private AndroidDownloadManagerListener listener;

    public AndroidDownloadManager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * setListener must be called before this, because listener is used without a null check.
     */
    public void download() {
        listener.onPrepare();
        // A same-named file is overwritten. The name excludes any query, so
        // ".../files/app.apk?v=2" saves as app.apk.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
        try (InputStream in = new URL(url).openStream(); Source source = Okio.source(in);
             BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source);
        } catch (IOException | RuntimeException e) {
            listener.onFailed(e);
            return;
        }
        // Reached only after try-with-resources has closed the sink, so the file is fully written
        // when the path is reported.
        listener.onSuccess(file.getPath());
    }
}
