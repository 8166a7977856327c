package lanbetra.toolbox.full.clean;

import android.content.DialogInterface;

/**
 * Cancel listener for the list activity's dialog. It makes the clean button clickable again when
 * the dialog is cancelled.
 */
class ListItemCancelListener implements DialogInterface.OnCancelListener {
    final ListItemActivity activity;

    ListItemCancelListener(ListItemActivity content) {
        this.activity = content;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.mIsCleanBtnClickable = true;
    }
}
