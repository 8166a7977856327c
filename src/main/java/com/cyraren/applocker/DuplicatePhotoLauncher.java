/*
 * Runnable that opens DuplicatePhotoActivity from the lock activity's app context and then calls
 * showAd when that screen is not locked; when it is locked, it stores 2 in the application's
 * chargeCount instead.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.clean.DuplicatePhotoActivity;

import base.util.intent.IntentUtils;

@SuppressWarnings("unused")
class DuplicatePhotoLauncher implements Runnable {
    final FunctionActivityLock lockActivity;

    DuplicatePhotoLauncher(FunctionActivityLock activity) {
        this.lockActivity = activity;
    }

    public void run() {
        if (!DuplicatePhotoActivity.isLocked()) {
            IntentUtils.startActivity(lockActivity.getAppContext(), DuplicatePhotoActivity.class);
            lockActivity.showAd();
        } else {
            ((App) BaseApplication.getInstance()).chargeCount = 2;
            // chargeCount is written first, so it already holds 2 when onRewardAdReady runs.
            lockActivity.onRewardAdReady();
        }
    }
}
