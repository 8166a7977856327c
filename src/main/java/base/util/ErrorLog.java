/*
 * Writes warnings to Logcat under the caller's tag, with either a throwable's stack trace or a
 * plain message.
 */
package base.util;

import android.util.Log;

/**
 * Logs caught exceptions under a tag.
 */
public class ErrorLog {

    public static void log(String tag, Throwable e) {
        Log.w(tag, e);
    }

    public static void log(String tag, String msg) {
        Log.w(tag, msg);
    }
}
