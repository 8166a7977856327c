/*
 * Reads and writes long values in the preferences file named "b", which is opened with mode 0
 * (Context.MODE_PRIVATE).
 */
package lanbetra.toolbox.full.reminder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 轻量读写工具
 * PREFS_NAME = "b"
 */
public class PrefsUtil {

    public static final String PREFS_NAME = "b";

    public static SharedPreferences getPrefs(Context ctx, String name) {
        return ctx.getSharedPreferences(name, 0);
    }

    public static void putLong3(Context ctx, String key, long value) {
        // A null context or key makes the write a no-op and makes the read return the default.
        // commit writes synchronously.
        if (ctx == null || key == null) return;
        getPrefs(ctx, PREFS_NAME).edit().putLong(key, value).commit();
    }

    public static long getLong3(Context ctx, String key, long defaultValue) {
        if (ctx == null || key == null) return defaultValue;
        return getPrefs(ctx, PREFS_NAME).getLong(key, defaultValue);
    }
}
