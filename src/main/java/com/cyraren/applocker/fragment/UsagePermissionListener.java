/*
 * Watches the usage-stats app op for this package after LoaderFragment.setUsagePermissionListener
 * registers it. Changes that leave the op not allowed are ignored. The first allowed change
 * unregisters the watcher and posts a UsageAccessGrantedEvent on the default EventBus for its
 * subscribers.
 */
package com.cyraren.applocker.fragment;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.os.Build;

import com.cyraren.applocker.UsageAccessGrantedEvent;

import de.greenrobot.event.EventBus;

/**
 * Posts an event once usage access has been granted.
 */
class UsagePermissionListener implements AppOpsManager.OnOpChangedListener {

    final AppOpsManager appOpsManager;
    final LoaderFragment home;

    UsagePermissionListener(LoaderFragment home, AppOpsManager theAppOps) {

        this.home = home;
        this.appOpsManager = theAppOps;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onOpChanged(String s, String s1) {

        if (appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), home.getContext().getPackageName()) != 0) {
            // Permission not granted yet
            return;
        }

        // Stopping first means the event is posted only once per registration.
        appOpsManager.stopWatchingMode(this);

        final EventBus eventBus = EventBus.getDefault();
        eventBus.post(new UsageAccessGrantedEvent());
    }

}
