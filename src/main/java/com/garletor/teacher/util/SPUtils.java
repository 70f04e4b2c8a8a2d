package com.garletor.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings ("sp_teacher"), over the application context set by AbContextUtils.
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return AbContextUtils.getContext().getSharedPreferences("sp_teacher", Context.MODE_PRIVATE);
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    /**
     * -1 when the key is not saved.
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    /**
     * "" when the key is not saved.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void remove(String key) {
        sp().edit().remove(key).commit();
    }
}
