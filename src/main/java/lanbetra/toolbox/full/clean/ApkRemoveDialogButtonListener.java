/*
 * On click, launches FunctionActivity with the stored context and index, then finishes the dialog
 * activity.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.view.View;

import com.cyraren.applocker.FunctionActivity;

class ApkRemoveDialogButtonListener implements View.OnClickListener {
    final ActivityApkRemoveDialog dialog;
    final Context context;
    final int index;

    ApkRemoveDialogButtonListener(ActivityApkRemoveDialog dialog, Context context, int index) {
        this.dialog = dialog;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The index and the false flag go through unchanged; what they mean is decided inside
        // FunctionActivity.launch.
        FunctionActivity.launch(this.context, this.index, false);
        this.dialog.finish();
    }
}
