package com.cyraren.applocker;

import android.os.Build;
import android.os.Bundle;

import app.analytics.Analytics;
import base.util.app.activity.ActivityLauncher;
import lanbetra.toolbox.full.RuntimePermissions;
import lanbetra.toolbox.full.clean.AClean;

/**
 * Opens AClean after a storage permission check, then logs "function_clean".
 */
class LockCleanRunnable implements Runnable {
    final FunctionActivityLock activity;

    LockCleanRunnable(FunctionActivityLock activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bundle b = new Bundle();
            // From API 23, storage is a runtime permission. Without it, only the request is made
            // and the user must tap again.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!RuntimePermissions.hasPermission(this.activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    RuntimePermissions.request(this.activity.getActivity(), RuntimePermissions.STORAGE_PERMISSIONS);
                } else {
                    ActivityLauncher.start(this.activity.getApplicationContext(), AClean.class, b);
                }
            } else {
                ActivityLauncher.start(this.activity.getApplicationContext(), AClean.class, b);
            }
            // Logged even when only the permission was requested.
            Analytics.track(this.activity.getApplicationContext(), "function_clean");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
