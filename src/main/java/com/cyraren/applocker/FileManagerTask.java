/*
 * Runnable for the file manager. When it is unlocked, it opens FileManagerMainActivity and offers
 * a ready ad, but on API 23 and later only after storage write permission is held. Otherwise it
 * requests the storage permissions and opens nothing. When the file manager is locked it sets the
 * App's chargeCount to 4 and calls onRewardDone.
 */
package com.cyraren.applocker;

import android.os.Build;

import base.android.BaseApplication;
import base.util.intent.IntentUtils;

import com.velvatra.FileManagerMainActivity;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.PermissionUtils;

class FileManagerTask implements Runnable {
    final FunctionActivity activity;

    FileManagerTask(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The locked case sets 4, the same value type 0 sets in LockDialogCallback.
        if (!FileManagerMainActivity.isFileLocked()) {
            // Runtime permission checks apply only from API 23; earlier versions open the screen
            // and offer the ad at once.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!PermissionUtils.hasPermission(activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    PermissionUtils.requestMissingPermissionsIfAny(activity.getActivity(), PermissionUtils.STORAGE_PERMISSIONS);
                } else {
                    IntentUtils.startActivity(activity.getApplicationContext(), FileManagerMainActivity.class);
                    // The ad is offered only after a launch, not when permission was just
                    // requested.
                    activity.showAdIfReady();
                }
            } else {
                IntentUtils.startActivity(activity.getApplicationContext(), FileManagerMainActivity.class);
                activity.showAdIfReady();
            }
        } else {
            ((App) BaseApplication.getInstance()).chargeCount = 4;
            activity.onRewardDone();
        }
    }
}
