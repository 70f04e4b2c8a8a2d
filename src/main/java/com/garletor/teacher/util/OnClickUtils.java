package com.garletor.teacher.util;

import android.os.SystemClock;

/**
 * Guards buttons against a quick second tap.
 */
public class OnClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static int lastViewId;
    private static long lastClickTime;

    /**
     * True when viewId was also the previous tap, less than MIN_INTERVAL ms ago.
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.uptimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
