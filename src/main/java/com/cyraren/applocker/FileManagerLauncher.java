/*
 * Runnable that opens FileManagerMainActivity from the lock activity's application context and
 * then calls showAd, checking write-storage permission first on API 23 and later. Without that
 * permission it only requests the storage permissions, and this run does not open the screen. When
 * the file manager is locked, it writes 4 to chargeCount before calling onRewardAdReady.
 */
package com.cyraren.applocker;

import android.os.Build;

import base.android.BaseApplication;

import com.velvatra.FileManagerMainActivity;

import lanbetra.toolbox.full.App;

import base.util.intent.IntentUtils;

@SuppressWarnings("unused")
class FileManagerLauncher implements Runnable {
    final FunctionActivityLock lockActivity;

    FileManagerLauncher(FunctionActivityLock activity) {
        this.lockActivity = activity;
    }

    /**
     * Opens the file manager when FileManagerMainActivity.isFileLocked() is false. Otherwise it
     * takes the reward route with unlockType 4.
     */
    public void run() {
        if (!FileManagerMainActivity.isFileLocked()) {
            // Runtime permissions start at API 23; on older versions the manifest grant is enough,
            // so the screen opens directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!lanbetra.toolbox.full.PermissionHelper.isGranted(this.lockActivity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    lanbetra.toolbox.full.PermissionHelper.requestMissingPermissionsIfAny(this.lockActivity.getActivity(), lanbetra.toolbox.full.PermissionHelper.STORAGE_PERMISSIONS);
                } else {
                    IntentUtils.startActivity(this.lockActivity.getApplicationContext(), FileManagerMainActivity.class);
                    lockActivity.showAd();
                }
            } else {
                IntentUtils.startActivity(this.lockActivity.getApplicationContext(), FileManagerMainActivity.class);
                lockActivity.showAd();
            }
        } else {
            ((App) BaseApplication.getInstance()).chargeCount = 4;
            lockActivity.onRewardAdReady();
        }
    }
}
