/*
 * Stores a launched flag in private shared preferences and keeps a static first-launch flag for
 * the process. init must run before isFirstLaunch is read, or the answer is false.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * First-launch bookkeeping: init stamps the first start, isFirstLaunch stays true for that
 * whole process.
 */
public class StartupUtils {

    private static final String PREFS_NAME = "startup";
    private static final String KEY_LAUNCHED = "launched";

    /**
     * Only init sets this, and nothing resets it, so it stays true for the rest of the process.
     */
    private static boolean firstLaunch;

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!sp.getBoolean(KEY_LAUNCHED, false)) {
            firstLaunch = true;
            // apply writes in the background, but the flag above is already set in memory for this
            // process.
            sp.edit().putBoolean(KEY_LAUNCHED, true).apply();
        }
    }

    public static boolean isFirstLaunch() {
        return firstLaunch;
    }
}
