package com.cyraren.applocker.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dialog button listener which just dismiss the dialog.
 * 
 * 
 */
final class DismissClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    DismissClickListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes only the dialog; the activity keeps running.
        dialog.dismiss();
    }
}
