/*
 * When FileManagerMainActivity reports it is not locked, opens the file manager and calls
 * showAdIfReady; when it is locked, stores 4 in the application's chargeCount and calls
 * onRewardDone.
 */
package com.cyraren.applocker;

import android.os.Build;

import base.android.BaseApplication;
import base.util.intent.IntentUtils;

import com.velvatra.FileManagerMainActivity;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.PermissionUtils;

class FileManagerRunnable implements Runnable {
    final FunctionActivity activity;

    FileManagerRunnable(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!FileManagerMainActivity.isFileLocked()) {
            // From API 23 a missing storage write permission only triggers a permission request,
            // and both the screen and showAdIfReady are skipped in that run.
            if (Build.VERSION.SDK_INT >= 23) {
                if (PermissionUtils.hasPermission(this.activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    IntentUtils.startActivity(this.activity.getApplicationContext(), FileManagerMainActivity.class);
                    this.activity.showAdIfReady();
                    return;
                }
                PermissionUtils.requestMissingPermissionsIfAny(this.activity.getActivity(), PermissionUtils.STORAGE_PERMISSIONS);
                return;
            }
            // Below API 23 no runtime check is made, so the screen opens directly.
            IntentUtils.startActivity(this.activity.getApplicationContext(), FileManagerMainActivity.class);
            this.activity.showAdIfReady();
            return;
        }
        ((App) BaseApplication.getInstance()).chargeCount = 4;
        this.activity.onRewardDone();
    }
}
