/*
 * Clean launcher for FunctionActivityLock, the same flow as CleanTask: on API 23 and later it
 * needs storage write permission before opening AClean, otherwise it requests the storage
 * permissions and stops. It then logs "function_clean", printing and swallowing any throwable.
 */
package com.cyraren.applocker;

import android.os.Build;
import android.os.Bundle;

import app.analytics.EventLogger;
import base.util.intent.IntentUtils;
import lanbetra.toolbox.full.PermissionUtils;
import lanbetra.toolbox.full.clean.AClean;

class CleanTaskLock implements Runnable {
    final FunctionActivityLock activity;

    CleanTaskLock(FunctionActivityLock activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bundle bundle = new Bundle();
            // Below API 23 there is no runtime permission check, so AClean is started straight
            // away.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!PermissionUtils.hasPermission(activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    PermissionUtils.requestMissingPermissionsIfAny(activity.getActivity(), PermissionUtils.STORAGE_PERMISSIONS);
                } else {
                    IntentUtils.startActivity(activity.getApplicationContext(), AClean.class, bundle);
                }
            } else {
                IntentUtils.startActivity(activity.getApplicationContext(), AClean.class, bundle);
            }
            // Runs after either branch, so a permission request alone still counts as a clean
            // event.
            EventLogger.logEvent(activity.getApplicationContext(), "function_clean");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
