/*
 * Two helpers that move image bytes between a Uri and the file system. One turns a picked content
 * uri into a file path, preferring the MediaStore DATA column and otherwise copying the stream
 * into the cache folder. The other inserts a new MediaStore image row and streams a file's bytes
 * into it.
 */
package com.garletor.teacher.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileUtils {

    /**
     * A readable file path for a picked image: the MediaStore DATA path of a "content" uri, or else
     * a copy of the content in the cache folder.
     */
    public static String getFilePath_below19(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The column index is -1 when the provider has no DATA column, and the value may
                // be null; both cases fall through to the copy.
                if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            } finally {
                // Runs on the early return too, so the cursor is closed on every path.
                cursor.close();
            }
        }
        // The millisecond timestamp gives each copy a new name, and the extension is always .jpg
        // whatever the content is.
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); Source source = Okio.source(in);
             BufferedSink sink = Okio.buffer(Okio.sink(copy))) {
            // writeAll copies until the source is exhausted; the three streams close in reverse
            // order when the block ends.
            sink.writeAll(source);
        }
        return copy.getPath();
    }

    /**
     * Adds the image file to the device's gallery (MediaStore images).
     */
    public static void saveImage(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The type is guessed from the file extension, e.g. "a.png" gives "image/png". An unknown
        // extension gives null and falls back to image/jpeg.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType != null ? mimeType : "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Source source = Okio.source(file); BufferedSink sink = Okio.buffer(Okio.sink(resolver.openOutputStream(uri)))) {
            sink.writeAll(source);
        } catch (Exception e) {
            Log.e("FileUtils", "saveImage failed", e);
        }
    }
}
