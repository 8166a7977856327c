/*
 * Handles the positive button of a dialog by storing a mode-dependent chargeCount on the
 * application object and calling onRewardDone on the host FunctionActivity.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.App;

class ModeSelectDialogCallback extends MaterialDialog.ButtonCallback {
    final FunctionActivity activity;
    final int mode;

    ModeSelectDialogCallback(FunctionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Mode 0 stores 4, mode 1 stores 2 and mode 2 stores 3, which are the values
        // FileManagerRunnable, DuplicatePhotoRunnable and ImgCompressRunnable set when locked; any
        // other mode does nothing beyond the super call.
        switch (this.mode) {
            case 0:
                ((App) BaseApplication.getInstance()).chargeCount = 4;
                this.activity.onRewardDone();
                return;
            case 1:
                ((App) BaseApplication.getInstance()).chargeCount = 2;
                this.activity.onRewardDone();
                return;
            case 2:
                ((App) BaseApplication.getInstance()).chargeCount = 3;
                this.activity.onRewardDone();
                return;
            default:
                return;
        }
    }
}
