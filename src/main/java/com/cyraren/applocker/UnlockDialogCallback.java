/*
 * Dialog button callback that, on a positive click, turns choice into a chargeCount value and then
 * calls onRewardAdReady on the lock activity; a negative click gets only the base handling.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.App;

@SuppressWarnings("unused")
class UnlockDialogCallback extends MaterialDialog.ButtonCallback {
    final FunctionActivityLock lock;
    final int choice;

    UnlockDialogCallback(FunctionActivityLock lock, int choice) {
        this.lock = lock;
        this.choice = choice;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Choices 0, 1 and 2 set chargeCount to 4, 2 and 3, the same values the file manager,
        // duplicate photo and image compress launchers use; any other choice does nothing after
        // super.onPositive.
        switch (choice) {
            default:
                break;
            case 0: {
                ((App)BaseApplication.getInstance()).chargeCount = 4;
                lock.onRewardAdReady();
            }
            break;
            case 1: {
                ((App)BaseApplication.getInstance()).chargeCount = 2;
                lock.onRewardAdReady();
            }
            break;
            case 2: {
                ((App)BaseApplication.getInstance()).chargeCount = 3;
                lock.onRewardAdReady();
            }
            break;
        }
    }
}
