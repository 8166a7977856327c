/*
 * Watches the system-alert-window app op for this package;
 * LoaderFragment.setFloatWindowPermissionListener registers it. Each change is checked against
 * MODE_ALLOWED (0). Until the op is allowed the callback just returns, and once it is allowed the
 * listener unregisters itself and starts AppListFragmentActivity from the fragment.
 */
package com.cyraren.applocker.fragment;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Build;

import com.cyraren.applocker.activity.AppListFragmentActivity;

/**
 * Opens the app list once the overlay permission has been granted.
 */
class OverlayPermissionListener implements AppOpsManager.OnOpChangedListener {

    final AppOpsManager appOpsManager;
    final LoaderFragment home;

    OverlayPermissionListener(LoaderFragment home, AppOpsManager theAppOps) {

        this.home = home;
        this.appOpsManager = theAppOps;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onOpChanged(String s, String s1) {

        if (appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                android.os.Process.myUid(), home.getContext().getPackageName()) != 0) {
            // Permission not granted yet
            return;
        }

        // Unregistering first keeps later op changes from opening the list again.
        appOpsManager.stopWatchingMode(this);

        final Intent intent = new Intent(home.getContext(), AppListFragmentActivity.class);
        home.startActivity(intent);
    }

}
