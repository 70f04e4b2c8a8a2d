/*
 * Works out the size of, and empties, the app's internal cache folder and its external cache
 * folder, walking each tree recursively. The external folder may be null, and then it counts as
 * empty.
 */
package com.garletor.teacher.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and, when present, external).
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        double size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or GB is reached, e.g. 1,572,864 bytes
        // becomes 1536 KB and then "1.5MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // listFiles returns null for a plain file (and for a folder it cannot list), so that node
        // counts as its own length.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Contents are removed first, because File.delete fails on a folder that is not empty.
            // The cache folders themselves are kept.
            deleteContents(child);
            child.delete();
        }
    }
}
