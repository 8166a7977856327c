/*
 * Gathers the app's debug output behind one static switch: each logger checks debug first, so
 * setting it to false silences Logcat and the log file alike.
 */
package base.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Debug logging for the whole app. Everything is skipped once debug is set to false.
 */
public class CleanState {
    /**
     * Public and mutable; any code may turn logging off at run time.
     */
    public static boolean debug = true;
    /** The clean state read at start-up (PrefUtils.readCleanState). */
    public static int current;

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, Throwable e) {
        if (debug) {
            Log.w(tag, e);
        }
    }

    public static void logError(String tag, Throwable e) {
        if (debug) {
            // String.valueOf gives "null" for a null throwable rather than throwing.
            Log.e(tag, String.valueOf(e), e);
        }
    }

    public static void logException(String tag, Throwable e) {
        logError(tag, e);
    }

    /**
     * Appends one line to dir/log.txt, creating the folder when needed.
     */
    public static void appendLog(Context context, String dir, String msg) {
        if (!debug) {
            return;
        }
        FileWriter writer = null;
        try {
            File folder = new File(dir);
            // The result of mkdirs is ignored; if the folder is still missing, opening the writer
            // throws and is logged.
            folder.mkdirs();
            // true opens the file in append mode, so earlier lines stay.
            writer = new FileWriter(new File(folder, "log.txt"), true);
            writer.write(System.currentTimeMillis() + " " + msg + "\n");
        } catch (IOException e) {
            Log.w("CleanState", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
