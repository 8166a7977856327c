/*
 * Button callback for a lock dialog. The negative button only runs the default handling. The
 * positive button stores a chargeCount chosen by type on the App instance and then calls
 * onRewardDone on the activity.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.App;

class LockDialogCallback extends MaterialDialog.ButtonCallback {
    final FunctionActivity activity;
    final int type;

    LockDialogCallback(FunctionActivity activity,int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Type 0 maps to 4, type 1 to 2 and type 2 to 3, the same values FileManagerTask,
        // DuplicatePhotoTask and ImgCompressTask set when locked. Any other type does nothing
        // beyond the default handling.
        switch (type) {
            case 0:
                ((App) BaseApplication.getInstance()).chargeCount = 4;
                activity.onRewardDone();
                break;
            case 1:
                ((App) BaseApplication.getInstance()).chargeCount = 2;
                activity.onRewardDone();
                break;
            case 2:
                ((App) BaseApplication.getInstance()).chargeCount = 3;
                activity.onRewardDone();
                break;
        }
    }
}
