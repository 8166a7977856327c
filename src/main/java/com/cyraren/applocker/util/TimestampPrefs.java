/*
 * Stores per-key wall-clock timestamps in a private preferences file and tests whether a given
 * span in milliseconds has passed since the stored time.
 */
package com.cyraren.applocker.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TimestampPrefs {
    private static final String TAG = "p";
    public static final String PREFS_NAME = "sp_name_" + TAG;

    public static boolean hasElapsed(Context context, String key, long length) {
        // A key never recorded reads as 0, so the elapsed time is the whole epoch time and any
        // ordinary length returns true.
        long lastTime = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(key, 0);
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastTime) > length;
    }

    public static void recordTimestamp(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        final long time = System.currentTimeMillis();
        prefs.edit().putLong(key, time).commit();
    }
}
