/*
 * Exit button handler for the plain exit dialog built by createExitDialog. It dismisses the
 * dialog, finishes the activity and destroys the shared banner.
 */
package com.cyraren.applocker.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import lanbetra.luckad.ad.AdmobBanner;

/**
 * Normal exit dialog OnClickListener.
 * 
 * 
 */
final class ExitDialogClickListener implements View.OnClickListener {

    /**
     * Both references are kept for the listener's lifetime, so the button that holds this listener
     * keeps the dialog and activity reachable.
     */
    final AlertDialog dialog;
    final Activity activity;

    ExitDialogClickListener(final AlertDialog dialog,
            final Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        AdmobBanner.getInstance().destroyBannerSafely();
    }
}
