/*
 * Holds the application Context and a cached debuggable flag for static access from anywhere. init
 * must run before getContext, which otherwise throws.
 */
package com.garletor.teacher.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AbContextUtils {
    private static Context context;
    private static Boolean isDebug;

    public static Boolean isDebug() {
        // Reports false until syncIsDebug or init has run.
        return isDebug == null ? false : isDebug;
    }

    public static void syncIsDebug(Context context) {
        // Computed once; later calls with other contexts leave the first answer in place.
        if(isDebug == null) {
            isDebug = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

    }

    private AbContextUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        syncIsDebug(context);
        // Stores the application context rather than the caller, so passing an Activity does not
        // keep that Activity referenced.
        AbContextUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if(context != null) {
            return context;
        } else {
            throw new NullPointerException("u should init first");
        }
    }
}
