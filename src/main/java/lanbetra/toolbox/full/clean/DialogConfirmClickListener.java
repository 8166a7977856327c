package lanbetra.toolbox.full.clean;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Click listener for a dialog's confirm button. It reports true to the result handler and then
 * closes the dialog if one was given.
 */
class DialogConfirmClickListener implements View.OnClickListener {
    final AClean.DialogResultHandler callback;
    final MaterialDialog dialog;

    DialogConfirmClickListener(AClean.DialogResultHandler handler, MaterialDialog materialDialog) {
        this.callback = handler;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View view) {
        // The result is delivered first. A null dialog only skips the dismiss.
        this.callback.onResult(true);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
