package com.garletor.teacher.util;

import android.content.Context;

public final class AbContextUtils {
    private static Context context;
    private static Boolean isDebug;

    public static Boolean isDebug() {
        return isDebug == null ? false : isDebug.booleanValue();
    }

    public static void syncIsDebug(Context context) {
        if(isDebug == null) {
            isDebug = Boolean.valueOf(context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 2) != 0);
        }

    }

    private AbContextUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        syncIsDebug(context);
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
