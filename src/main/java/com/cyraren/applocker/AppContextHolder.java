/*
 * Keeps one application-wide Context and a Handler tied to the main looper, both set by the first
 * init call that gets a non-null context. Until then getAppContext returns null and
 * runOnMainThread drops its runnable without running it.
 */
package com.cyraren.applocker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContextHolder {

    private static int[] themeIds = new int[]{
            android.R.style.Theme_NoDisplay,
            android.R.style.Theme_Translucent,
            android.R.style.Theme_Translucent_NoTitleBar
    };

    private static Context appContext;
    private static Handler mainHandler;

    public static Context getAppContext() {
        return appContext;
    }

    public static synchronized void init(Context context) {
        // Once a context is stored, later calls return at once. A null argument leaves the holder
        // unset, so a later call can still fill it.
        if (appContext != null || context == null) {
            return;
        } else {
            // Stores the application context, not the passed object, so an Activity handed in is
            // not kept alive for the life of the process.
            appContext = context.getApplicationContext();
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }
}
