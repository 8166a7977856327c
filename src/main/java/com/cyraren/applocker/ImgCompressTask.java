/*
 * Runnable for image compression. When ImgCompressActivity is unlocked it opens that screen and
 * asks the activity to show a ready ad. When it is locked it sets the App's chargeCount to 3 and
 * calls onRewardDone.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;
import base.util.intent.IntentUtils;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.compress.ImgCompressActivity;

class ImgCompressTask implements Runnable {
    final FunctionActivity activity;

    ImgCompressTask(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The 3 set in the locked branch matches type 2 in LockDialogCallback.
        if (!ImgCompressActivity.isLocked()) {
            IntentUtils.startActivity(activity.getActivity(),
                    ImgCompressActivity.class);
            activity.showAdIfReady();
        } else {
            ((App) BaseApplication.getInstance()).chargeCount = 3;
            activity.onRewardDone();
        }
    }
}
