/*
 * Starts activities by class, with optional flags and extras, and fetches the activity manager.
 * start and startWithExtras both fix FLAG_ACTIVITY_NEW_TASK and pass through startWithFlags to
 * startIntent. Any exception thrown while building or launching the intent is logged as a warning
 * and never reaches the caller.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyraren.applocker.util.AppLog;

public class ActivityStarter {

    public static void start(Context context, Class<?> activity) {
        startWithFlags(context, activity, Intent.FLAG_ACTIVITY_NEW_TASK, null);
    }

    public static void startWithExtras(Context context, Class<?> activity, Bundle bundle) {
        startWithFlags(context, activity, Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
    }

    public static void startWithFlags(Context context, Class<?> activity, int flag, Bundle bundle) {
        try {
            Intent intent = new Intent(context, activity);
            // A flag of -1 keeps the intent's default flags; any other value replaces all of them
            // through setFlags.
            if (flag != -1) {
                intent.setFlags(flag);
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startIntent(context, intent);
        } catch (Exception e) {
            AppLog.warn(e.getMessage());
        }
    }

    public static void startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppLog.warn(e.getMessage());
        }
    }

    public static ActivityManager getActivityManager(Context context) {
        // A null context returns null instead of throwing.
        return context != null
                ? (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)
                : null;
    }
}
