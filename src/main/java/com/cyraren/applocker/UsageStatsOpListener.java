/*
 * AppOps watcher that, on each op change, checks whether this app's uid has
 * "android:get_usage_stats" allowed. Once it has, the watcher unregisters itself and posts a
 * Placeholder event on the EventBus so subscribers learn that access was allowed.
 */
package com.cyraren.applocker;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.os.Build;
import android.os.Process;

import de.greenrobot.event.EventBus;

class UsageStatsOpListener implements AppOpsManager.OnOpChangedListener {
    final FunctionActivity activity;
    final AppOpsManager manager;

    UsageStatsOpListener(FunctionActivity activity, AppOpsManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onOpChanged(String op, String packageName) {
        // The callback can arrive while access is still denied, so the mode is checked again
        // before acting.
        if (manager.checkOpNoThrow("android:get_usage_stats",
                Process.myUid(), activity.getApplicationContext()
                        .getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            return;
        }
        // Stops watching before posting, so later op changes no longer reach this listener.
        manager.stopWatchingMode(this);
        EventBus.getDefault()
                .post(new Placeholder());
    }
}
