/*
 * Counterpart of CleanRunnable for FunctionActivityLock: it opens the clean screen with an empty
 * Bundle and sends a "function_clean" event, inside a try whose catch only prints errors.
 */
package com.cyraren.applocker;

import android.os.Build;
import android.os.Bundle;

import app.analytics.Analytics;
import base.util.intent.IntentUtils;
import lanbetra.toolbox.full.PermissionUtils;
import lanbetra.toolbox.full.clean.AClean;

class LockCleanRunnable implements Runnable {
    final FunctionActivityLock activity;

    LockCleanRunnable(FunctionActivityLock activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bundle b = new Bundle();
            // From API 23 a missing storage write permission leads to a request for the storage
            // permissions instead of opening the screen in this call.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!PermissionUtils.hasPermission(this.activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    PermissionUtils.requestMissingPermissionsIfAny(this.activity.getActivity(), PermissionUtils.STORAGE_PERMISSIONS);
                } else {
                    IntentUtils.startActivity(this.activity.getApplicationContext(), AClean.class, b);
                }
            } else {
                IntentUtils.startActivity(this.activity.getApplicationContext(), AClean.class, b);
            }
            // The event is sent after either branch, so it fires even when permission was only
            // requested.
            Analytics.track(this.activity.getApplicationContext(), "function_clean");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
