/*
 * Runnable for the duplicate-photo feature. When DuplicatePhotoActivity is unlocked it opens that
 * screen and asks the activity to show an ad if one is ready. When it is locked it sets the App's
 * chargeCount to 2 and calls onRewardDone.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;
import base.util.intent.IntentUtils;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.clean.DuplicatePhotoActivity;

class DuplicatePhotoTask implements Runnable {
    final FunctionActivity activity;

    DuplicatePhotoTask(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The value 2 matches type 1 in LockDialogCallback, so both paths give onRewardDone the
        // same count.
        if (!DuplicatePhotoActivity.isLocked()) {
            IntentUtils.startActivity(activity.getActivity(),
                    DuplicatePhotoActivity.class);
            activity.showAdIfReady();
        } else {
            ((App) BaseApplication.getInstance()).chargeCount = 2;
            activity.onRewardDone();
        }
    }
}
