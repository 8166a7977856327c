package lanbetra.toolbox.full.clean;

import android.content.DialogInterface;

/**
 * Cancel listener for the grid activity's dialog. It makes the clean button clickable again when
 * the dialog is cancelled.
 */
class GridItemCancelListener implements DialogInterface.OnCancelListener {
    final GridItemActivity activity;

    GridItemCancelListener(GridItemActivity content) {
        this.activity = content;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.mIsCleanBtnClickable = true;
    }
}
