/*
 * When the duplicate-photo screen is not locked, opens it and then calls showAdIfReady; when it is
 * locked, stores 2 in the application's chargeCount and calls onRewardDone on the host.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;
import base.util.intent.IntentUtils;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.clean.DuplicatePhotoActivity;

class DuplicatePhotoRunnable implements Runnable {
    final FunctionActivity activity;

    DuplicatePhotoRunnable(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!DuplicatePhotoActivity.isLocked()) {
            IntentUtils.startActivity(this.activity.getAppContext(), DuplicatePhotoActivity.class);
            this.activity.showAdIfReady();
            return;
        }
        ((App) BaseApplication.getInstance()).chargeCount = 2;
        this.activity.onRewardDone();
    }
}
