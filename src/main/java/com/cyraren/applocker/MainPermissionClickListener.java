/*
 * Click handler that acts on the first missing permission and, once none are missing, opens the
 * security-issue screen. The checks run in a fixed order: usage-stats access on Lollipop and
 * later, then overlay permission on Marshmallow and later, then PermissionChecker's permission.
 * Each click therefore handles only one step.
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

class MainPermissionClickListener implements View.OnClickListener {

    final FunctionActivityLock lock;

    MainPermissionClickListener(FunctionActivityLock lock) {
        this.lock = lock;
    }

    @Override
    public void onClick(View v) {
        // Usage access counts as granted only when UsageStatsHelper finds recent usage stats.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !UsageStatsHelper
                .hasRecentUsageStats(lock.getApplicationContext())) {
            try {
                Intent intent = new Intent(
                        "android.settings.USAGE_ACCESS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                lock.startActivity(intent);
                // Asks the lock to watch for the grant; this is skipped if starting the settings
                // screen throws.
                lock.requestUsageStatsPermission();
            } catch (Throwable e) {
                // ignore
                e.printStackTrace();
            }
            // Runs whether or not the settings intent above succeeded.
            lock.openAccessibilitySettings();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(lock
                .getActivity().getApplicationContext())){
            lock.requestOverlayPermission();
        } else {
            if (!PermissionChecker
                    .isPermissionGranted(lock
                            .getActivity()
                            .getApplicationContext())) {
                PermissionChecker
                        .openPermissionSettings(lock
                                .getActivity());
                try {
                    // Blocks the calling thread for one second before openFloatingPermission is
                    // called.
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lock.openFloatingPermission();
            } else {
                // Nothing is missing, so open SecurityissueActivity, show an ad, then finish the
                // lock; a throw skips the remaining steps.
                try {
                    IntentUtils.startActivity(lock.getApplicationContext(),
                            SecurityissueActivity.class);
                    lock.showAd();
                    lock.finish();
                } catch (Throwable e) {
                    // ignore
                    e.printStackTrace();
                }
            }
        }
    }
}
