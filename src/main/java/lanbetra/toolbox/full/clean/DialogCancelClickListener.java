package lanbetra.toolbox.full.clean;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Click listener for a dialog's cancel button. It reports false to the result handler and then
 * closes the dialog if one was given.
 */
class DialogCancelClickListener implements View.OnClickListener {
    final AClean.DialogResultHandler callback;
    final MaterialDialog dialog;

    DialogCancelClickListener(AClean.DialogResultHandler handler, MaterialDialog materialDialog) {
        this.callback = handler;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View view) {
        // The handler is told before the dismiss, so its callback runs while the dialog is still
        // showing.
        this.callback.onResult(false);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
