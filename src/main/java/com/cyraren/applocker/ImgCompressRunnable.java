/*
 * When the image compression screen is not locked, opens it and then calls showAdIfReady; when it
 * is locked, stores 3 in the application's chargeCount and calls onRewardDone on the host.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;
import base.util.intent.IntentUtils;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.compress.ImgCompressActivity;

class ImgCompressRunnable implements Runnable {
    final FunctionActivity activity;

    ImgCompressRunnable(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!ImgCompressActivity.isLocked()) {
            IntentUtils.startActivity(this.activity.getAppContext(), ImgCompressActivity.class);
            this.activity.showAdIfReady();
            return;
        }
        ((App) BaseApplication.getInstance()).chargeCount = 3;
        this.activity.onRewardDone();
    }
}
