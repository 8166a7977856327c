package com.velvatra.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A simple input callback that renames the target file.
 */
class RenameCallback implements MaterialDialog.InputCallback {
    final RenameDialogFragment owner;

    RenameCallback(RenameDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * The typed text is passed on unchanged. An empty string is not rejected here; renameFile then
     * shows the failure toast.
     */
    @Override
    public void onInput(MaterialDialog d, CharSequence input) {
        owner.renameFile(input.toString());
    }
}
