/*
 * Reacts to the cancelling of a dialog, keeping the duplicate-file activity it was built with; its
 * cancel callback has an empty body.
 */
package com.velvatra.duplicatefile.view;

import android.content.DialogInterface;

class DuplicateCancelListener implements DialogInterface.OnCancelListener {
    final DuplicateFileActivity activity;

    DuplicateCancelListener(DuplicateFileActivity duplicateFileActivity) {
        activity = duplicateFileActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
