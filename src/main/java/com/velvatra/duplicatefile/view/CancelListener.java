/*
 * Dialog cancel listener for the duplicate-file activity; cancelling runs no extra action here.
 */
package com.velvatra.duplicatefile.view;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final DuplicateFileActivity activity;

    CancelListener(DuplicateFileActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
