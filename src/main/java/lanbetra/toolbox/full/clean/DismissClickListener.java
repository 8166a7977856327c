/*
 * Click listener that dismisses the MaterialDialog it was built with; ReviewPrompter attaches it
 * to the rating dialog's not-now view.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class DismissClickListener implements View.OnClickListener {
    final MaterialDialog dialog;

    DismissClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
