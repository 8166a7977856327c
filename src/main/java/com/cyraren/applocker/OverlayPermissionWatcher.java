/*
 * App-ops listener that waits for this app to be granted the system-alert-window (overlay)
 * permission and then opens AppListFragmentActivity. On every change notification it re-checks the
 * mode for this process's uid and package rather than relying on the callback arguments.
 */
package com.cyraren.applocker;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.cyraren.applocker.activity.AppListFragmentActivity;

class OverlayPermissionWatcher implements AppOpsManager.OnOpChangedListener {

    final FunctionActivityLock activity;
    final AppOpsManager manager;

    OverlayPermissionWatcher(FunctionActivityLock activity, AppOpsManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onOpChanged(String op, String packageName) {
        int mode = manager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), activity.getApplicationContext().getPackageName());
        // Not allowed yet, so keep watching for the next change.
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return;
        }
        // Unregisters before the launch, so later op changes do not start the list activity again.
        manager.stopWatchingMode(this);

        final Intent startIntent = new Intent(activity.getApplicationContext(),
                AppListFragmentActivity.class);
        activity.startActivity(startIntent);
    }
}
