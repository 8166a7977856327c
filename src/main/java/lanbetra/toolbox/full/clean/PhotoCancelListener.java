/*
 * When the dialog is cancelled, for example by a back press, this makes the DuplicatePhotoActivity
 * clean button clickable again through mIsCleanBtnClickable.
 */
package lanbetra.toolbox.full.clean;

import android.content.DialogInterface;

class PhotoCancelListener implements DialogInterface.OnCancelListener {
    final DuplicatePhotoActivity activity;

    PhotoCancelListener(DuplicatePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.mIsCleanBtnClickable = true;
    }
}
