/*
 * MaterialDialog button callback for the duplicate-file activity whose negative press adds no
 * action of its own.
 */
package com.velvatra.duplicatefile.view;

import com.afollestad.materialdialogs.MaterialDialog;

class EmptyDialogCallback extends MaterialDialog.ButtonCallback {
    final DuplicateFileActivity activity;

    EmptyDialogCallback(DuplicateFileActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
