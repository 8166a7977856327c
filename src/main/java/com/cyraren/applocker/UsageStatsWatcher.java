package com.cyraren.applocker;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.os.Build;

/**
 * Watches app-op changes until this app's usage-stats op reads as allowed. It then stops watching
 * and posts a UsageAccessGrantedEvent on the default EventBus. Because the callback arguments are
 * ignored, every change triggers a fresh check of this app's own uid and package.
 */
class UsageStatsWatcher implements AppOpsManager.OnOpChangedListener {

    final FunctionActivityLock activity;
    final AppOpsManager appOps;

    UsageStatsWatcher(FunctionActivityLock lock, AppOpsManager m) {
        activity = lock;
        appOps = m;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onOpChanged(String s, String s2) {
        // Any mode other than allowed, such as ignored or default, keeps the watcher registered.
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), activity.getApplicationContext().getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            return;
        }
        // Unregistering before posting means later op changes do not post the event again.
        appOps.stopWatchingMode(this);
        de.greenrobot.event.EventBus.getDefault().post(new UsageAccessGrantedEvent());
    }
}
