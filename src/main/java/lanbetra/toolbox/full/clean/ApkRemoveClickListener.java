/*
 * Click handler that keeps a dialog activity, a context and a position, and uses them when the
 * view is clicked.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.view.View;

import com.cyraren.applocker.FunctionActivity;

class ApkRemoveClickListener implements View.OnClickListener {
    final ActivityApkRemoveDialog dialog;
    final int position;
    final Context context;

    ApkRemoveClickListener(ActivityApkRemoveDialog dialog, Context context, int position) {
        this.dialog = dialog;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The launch comes first and the finish second, so the dialog closes only after
        // FunctionActivity.launch has returned.
        FunctionActivity.launch(this.context,position,false);
        this.dialog.finish();
    }
}
