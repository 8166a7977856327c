/*
 * Handles the permission button by checking the required grants in order: usage access from
 * Lollipop, overlay from Marshmallow, then the app's own permission check. Each click acts only on
 * the first grant that is missing. Once none are missing, it opens the security issue screen,
 * shows an ad and finishes the activity.
 */
package com.cyraren.applocker;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import base.util.intent.IntentUtils;

import com.cyraren.applocker.activity.SecurityissueActivity;
import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.util.UsageStatsHelper;

class PermissionClickListener2 implements View.OnClickListener {

    final FunctionActivityLock activity;

    PermissionClickListener2(FunctionActivityLock lock) {
        activity = lock;
    }

    @Override
    public void onClick(final View v) {
        // Usage access is treated as missing whenever no recent usage stats can be read.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UsageStatsHelper.hasRecentUsageStats(activity.getApplicationContext())) {
            try {
                Intent appIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                // NEW_TASK lets the system settings screen start even when the given context is
                // not an activity.
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(appIntent);
                // A failure to launch the settings screen or to request the permission is only
                // printed, so the click still goes on to the accessibility step.
                activity.requestUsageStatsPermission();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // This runs whether or not the usage access intent was started.
            activity.openAccessibilitySettings();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity.getActivity().getApplicationContext())) {
            activity.requestOverlayPermission();
        } else if(!PermissionChecker.isPermissionGranted(activity.getActivity().getApplicationContext())) {
            PermissionChecker.openPermissionSettings(activity.getActivity());
            try {
                // Blocks the calling thread for one second after the permission settings screen is
                // requested, before the floating-permission step runs.
                Thread.sleep(1000);
            } catch (Exception e){
                e.printStackTrace();
            }
            activity.openFloatingPermission();
        } else {
            try {
                IntentUtils.startActivity(activity.getApplicationContext(), SecurityissueActivity.class);
                activity.showAd();
                // Finishing the activity after starting the next screen takes the lock screen out
                // of the back stack.
                activity.finish();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
