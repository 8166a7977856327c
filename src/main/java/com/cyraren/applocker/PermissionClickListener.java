/*
 * Each click handles the first missing permission in a fixed order: usage access, then overlay
 * drawing, then PermissionChecker's check. When nothing is missing, it opens the security issue
 * screen instead.
 */
package com.cyraren.applocker;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.cyraren.applocker.activity.SecurityissueActivity;
import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.util.UsageStatsHelper;

class PermissionClickListener implements View.OnClickListener {
    final FunctionActivity activity;

    PermissionClickListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Usage stats need API 21, and openAccessibilitySettings is called even when opening the
        // usage access page throws.
        if (Build.VERSION.SDK_INT >= 21 && !UsageStatsHelper.hasRecentUsageStats(this.activity.getApplicationContext())) {
            try {
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456);
                this.activity.startActivity(intent);
                this.activity.requestUsageStatsPermission();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.activity.openAccessibilitySettings();
        } else if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this.activity.getActivity().getApplicationContext())) {
            // The overlay permission checked by Settings.canDrawOverlays is a runtime grant only
            // from API 23.
            this.activity.requestOverlayPermission();
        } else if (!PermissionChecker.isPermissionGranted(this.activity.getActivity().getApplicationContext())) {
            PermissionChecker.openPermissionSettings(this.activity.getActivity());
            try {
                // Pauses the calling thread for one second between opening the permission settings
                // and calling openFloatingPermission.
                Thread.sleep(1000L);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.activity.openFloatingPermission();
        } else {
            try {
                // Reached only once every check passes; a throw here skips showAdIfReady and
                // finish, and the error is only printed.
                this.activity.startActivity(new Intent(this.activity.getActivity(), SecurityissueActivity.class));
                this.activity.showAdIfReady();
                this.activity.finish();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
