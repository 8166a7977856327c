/*
 * Click handler for the rate dialog's positive action; it keeps the dialog and activity given at
 * construction and uses them only when clicked.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * "Rate now" in the rate dialog: opens the app's store page, leaves the rated marker so the
 * dialog never comes back, and closes the dialog.
 */
final class RateClickListener implements View.OnClickListener {
    final MaterialDialog dialog;
    final Activity activity;

    RateClickListener(MaterialDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The marker is written before the store launch, so a launch that fails below still counts
        // as rated.
        ReviewPrompter.createRatedFile();
        try {
            // A market: URI goes to whatever installed store app handles it; with none,
            // startActivity throws ActivityNotFoundException, which the catch logs.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            // NEW_TASK starts the store in its own task instead of on this activity's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
