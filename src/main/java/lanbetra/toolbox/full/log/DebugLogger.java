/*
 * Singleton that records tagged log messages, with a timestamp, into LogDatabase when enabled. log
 * stamps the current time in the MM-dd_HH:mm:ss_ pattern and calls write, which also echoes the
 * message to logcat before the insert.
 */
package lanbetra.toolbox.full.log;

import android.content.Context;
import android.util.Log;

import base.android.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DebugLogger {
    private static final String TAG = "a";
    private static DebugLogger instance = null;
    // Writing to the log database is switched off by default.
    private boolean enabled = false;
    private Context context;

    /**
     * Takes the application context from BaseApplication, so the singleton holds no caller's
     * context.
     */
    private DebugLogger() {
        this.context = BaseApplication.getContext();
    }

    public static DebugLogger getInstance() {
        if (instance == null) {
            instance = new DebugLogger();
        }
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    public void log(String tag, String msg) {
        if (this.enabled) {
            write(new SimpleDateFormat("MM-dd_HH:mm:ss_").format(new Date()).toString(), tag, msg);
        }
    }

    public void write(String time, String tag, String msg) {
        // The flag is checked again here, so code that calls write directly is gated the same way
        // as log.
        if (this.enabled) {
            Log.i(TAG, "LG:insert " + msg);
            LogDatabase.getInstance(getContext()).insert(time, tag, msg);
        }
    }
}
