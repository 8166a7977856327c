package com.cyraren.applocker;

import base.android.BaseApplication;
import base.util.app.activity.ActivityLauncher;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.compress.ImgCompressActivity;

/**
 * When unlocked, opens ImgCompressActivity with an ad. When locked, writes unlockFeature 3 and
 * calls onRewardDismissed.
 */
class ImgCompressRunnable implements Runnable {
    final FunctionActivity activity;

    ImgCompressRunnable(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!ImgCompressActivity.isLocked()) {
            ActivityLauncher.start(this.activity.getContext(), ImgCompressActivity.class);
            this.activity.showAd();
            return;
        }
        ((App) BaseApplication.getInstance()).unlockFeature = 3;
        this.activity.onRewardDismissed();
    }
}
