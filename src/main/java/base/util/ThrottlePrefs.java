/*
 * Rate-limits actions per key by keeping each key's last run time in milliseconds in one
 * SharedPreferences file; tryAcquire checks the stored time with isExpired and, when it passes,
 * stamps the current time with recordTime.
 */
package base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ThrottlePrefs {

    private static final String TAG = "q";
    public final static String PREFS_NAME = "sp_name_"+TAG;

    public static boolean tryAcquire(Context context, String key, long intervalMs) {
        if (isExpired(context, key, intervalMs)) {
            recordTime(context, key);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isExpired(Context context, String key, long intervalMs) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
        long lastTime = sp.getLong(key, 0);
        long now = System.currentTimeMillis();
        // A missing key reads as 0, so the first check passes. The test is strict: with intervalMs
        // 60000 and lastTime 1000, now 61000 gives false and 61001 gives true; a stored time later
        // than now gives a negative gap and false.
        return (now - lastTime) > intervalMs;
    }

    public static void recordTime(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
        long now = System.currentTimeMillis();
        // apply() writes to disk asynchronously, unlike putTime's commit(), but updates the
        // in-memory value at once, so an immediate isExpired already sees it.
        sp.edit().putLong(key, now).apply();
    }

    public static void putTime(Context context, String key, long l) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
        sp.edit().putLong(key, l).commit();
    }

    public static long getLastTime(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
        return sp.getLong(key, 0);
    }
}
