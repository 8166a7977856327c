/*
 * Click handler that moves the user through one missing permission per tap, in a fixed order:
 * usage access on API 21 and later, then overlay drawing on API 23 and later, then the permission
 * PermissionChecker tracks. When none is missing it opens SecurityissueActivity, offers a ready ad
 * and finishes. Each permission branch opens the matching settings screen and calls the activity's
 * follow-up method for that step.
 */
package com.cyraren.applocker;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.cyraren.applocker.activity.SecurityissueActivity;
import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.util.UsageStatsHelper;

class PermissionStepClickListener implements View.OnClickListener {
    final FunctionActivity activity;

    PermissionStepClickListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Usage access is checked first, so later steps wait until it passes; below API 21 this
        // step is skipped.
        if (Build.VERSION.SDK_INT >= 21
                && !UsageStatsHelper.hasRecentUsageStats(activity.getApplicationContext())) {
            try {
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                intent.addFlags(268435456);
                activity.startActivity(intent);
                // Called only if the settings screen started without throwing.
                activity.requestUsageStatsPermission();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Sits outside the try, so it runs even when opening the usage settings failed.
            activity.openAccessibilitySettings();
        } else if ((Build.VERSION.SDK_INT >= 23)
                && !Settings.canDrawOverlays(activity.getActivity().getApplicationContext())) {
            activity.requestOverlayPermission();
        } else if (!PermissionChecker.isPermissionGranted(activity.getActivity().getApplicationContext())) {
            PermissionChecker.openPermissionSettings(activity.getActivity());
            try {
                // Click handlers run on the main thread, so this pauses the UI for one second
                // before openFloatingPermission.
                Thread.sleep(1000);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            activity.openFloatingPermission();
        } else {
            // Final step: every check passed, so the security screen replaces this one.
            try {
                activity.startActivity(new Intent(activity.getActivity(),
                        SecurityissueActivity.class));
                activity.showAdIfReady();
                activity.finish();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
