/*
 * Runnable that opens ImgCompressActivity and then calls showAd when that screen is not locked;
 * when it is locked, it stores 3 in the application's chargeCount and calls onRewardAdReady.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.compress.ImgCompressActivity;

import base.util.intent.IntentUtils;

@SuppressWarnings("unused")
class ImgCompressLauncher implements Runnable {
    final FunctionActivityLock lockActivity;

    ImgCompressLauncher(FunctionActivityLock activity) {
        this.lockActivity = activity;
    }

    public void run() {
        if (!ImgCompressActivity.isLocked()) {
            IntentUtils.startActivity(lockActivity.getAppContext(), ImgCompressActivity.class);
            lockActivity.showAd();
        } else {
            ((App) BaseApplication.getInstance()).chargeCount = 3;
            // chargeCount is written first, so it already holds 3 when this call runs.
            lockActivity.onRewardAdReady();
        }
    }
}
