package com.cyraren.applocker;

import android.os.Build;

import base.android.BaseApplication;
import base.util.app.activity.ActivityLauncher;

import com.velvatra.FileManagerMainActivity;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.RuntimePermissions;

/**
 * Opens the file manager with an ad when initTitlebar() returns false. Otherwise it writes
 * unlockFeature 4 and calls onRewardDismissed.
 */
class FileManagerRunnable implements Runnable {
    final FunctionActivity activity;

    FileManagerRunnable(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!FileManagerMainActivity.initTitlebar()) {
            // From API 23, without storage permission only the request is made and no ad is shown.
            if (Build.VERSION.SDK_INT >= 23) {
                if (RuntimePermissions.hasPermission(this.activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ActivityLauncher.start(this.activity.getApplicationContext(), FileManagerMainActivity.class);
                    this.activity.showAd();
                    return;
                }
                RuntimePermissions.request(this.activity.getActivity(), RuntimePermissions.STORAGE_PERMISSIONS);
                return;
            }
            ActivityLauncher.start(this.activity.getApplicationContext(), FileManagerMainActivity.class);
            this.activity.showAd();
            return;
        }
        ((App) BaseApplication.getInstance()).unlockFeature = 4;
        this.activity.onRewardDismissed();
    }
}
