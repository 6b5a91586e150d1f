/*
 * Reads and writes int settings in a private SharedPreferences file through one lazily built
 * instance. That instance opens the file with the application context from Utils.getApp().
 */
package com.jaldetra.surfaceprecision.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Small key/value settings of the app (the chosen language), kept in their own SharedPreferences
 * file.
 */
public class WLUserDefaults {
    private static final String PREFS_NAME = "WLUserDefaults";
    private static WLUserDefaults sInstance;
    private final SharedPreferences prefs;

    private WLUserDefaults(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls still build only one instance.
     */
    public static synchronized WLUserDefaults shared() {
        if (sInstance == null) {
            sInstance = new WLUserDefaults(Utils.getApp());
        }
        return sInstance;
    }

    public int getIntValue(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        // apply() writes to disk in the background, and a following getIntValue already sees the
        // new value.
        prefs.edit().putInt(key, value).apply();
    }
}
