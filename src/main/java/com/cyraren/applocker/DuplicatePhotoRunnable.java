package com.cyraren.applocker;

import base.android.BaseApplication;
import base.util.app.activity.ActivityLauncher;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.clean.DuplicatePhotoActivity;

/**
 * When unlocked, opens DuplicatePhotoActivity with an ad. When locked, writes unlockFeature 2 and
 * calls onRewardDismissed.
 */
class DuplicatePhotoRunnable implements Runnable {
    final FunctionActivity activity;

    DuplicatePhotoRunnable(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!DuplicatePhotoActivity.isLocked()) {
            ActivityLauncher.start(this.activity.getContext(), DuplicatePhotoActivity.class);
            this.activity.showAd();
            return;
        }
        ((App) BaseApplication.getInstance()).unlockFeature = 2;
        this.activity.onRewardDismissed();
    }
}
