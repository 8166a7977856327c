/*
 * Handles DuplicatePhotoActivity's delete dialog: confirming calls deletePhoto, and declining only
 * re-enables the clean button.
 */
package lanbetra.toolbox.full.clean;

import com.afollestad.materialdialogs.MaterialDialog;

class PhotoDialogCallback extends MaterialDialog.ButtonCallback {
    final DuplicatePhotoActivity activity;

    PhotoDialogCallback(DuplicatePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        // This is the same reset PhotoCancelListener does, so the button works again whether the
        // dialog is declined or cancelled.
        this.activity.mIsCleanBtnClickable = true;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Deletes without setting mIsCleanBtnClickable and without calling super.onPositive.
        this.activity.deletePhoto();
    }
}
