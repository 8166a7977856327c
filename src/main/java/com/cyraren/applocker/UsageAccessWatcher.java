/*
 * App-ops listener that waits for usage-stats access to be granted to this app. It then posts a
 * UsageAccessGrantedEvent on the default EventBus, which AppListFragmentActivity.onEventMainThread
 * receives before moving on to the overlay permission.
 */
package com.cyraren.applocker;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.os.Build;
import android.os.Process;

import de.greenrobot.event.EventBus;

class UsageAccessWatcher implements AppOpsManager.OnOpChangedListener {

    final FunctionActivityLock activity;
    final AppOpsManager manager;

    UsageAccessWatcher(FunctionActivityLock activity, AppOpsManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onOpChanged(String op, String packageName) {
        int mode = manager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), activity.getApplicationContext()
                        .getPackageName());
        // The mode is re-read for this uid and package; while it is not allowed, the listener
        // stays registered.
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return;
        }
        // Stops watching before posting, so the event is sent once per registration.
        manager.stopWatchingMode(this);
        EventBus.getDefault().post(
                new UsageAccessGrantedEvent());
    }
}
