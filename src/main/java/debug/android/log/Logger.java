/*
 * Sends msg to logcat at debug priority through Log.d, under the caller's tag.
 */
package debug.android.log;

import android.util.Log;

/**
 * Debug log under a tag.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
