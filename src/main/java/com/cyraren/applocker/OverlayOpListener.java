/*
 * AppOps watcher that, on each op change, checks whether this app's uid may now draw overlays
 * ("android:system_alert_window"). Once that is allowed, it stops watching and opens
 * AppListFragmentActivity from the FunctionActivity.
 */
package com.cyraren.applocker;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.cyraren.applocker.activity.AppListFragmentActivity;

class OverlayOpListener implements AppOpsManager.OnOpChangedListener {
    final FunctionActivity activity;
    final AppOpsManager manager;

    OverlayOpListener(FunctionActivity activity, AppOpsManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    /**
     * checkOpNoThrow and AppOps op watching need API 19.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onOpChanged(String op, String packageName) {
        // The callback can fire while the op is still denied, so the current mode is checked again
        // before acting.
        if (manager.checkOpNoThrow("android:system_alert_window",
                Process.myUid(), activity.getApplicationContext()
                        .getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            return;
        }
        // Unregistering before launching means later op changes no longer reach this listener.
        manager.stopWatchingMode(this);
        Intent intent = new Intent(activity.getApplicationContext(), AppListFragmentActivity.class);
        activity.startActivity(intent);
    }
}
