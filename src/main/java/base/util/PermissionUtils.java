/*
 * Shows one dialog per call. The positive button launches ACTION_OPEN_DOCUMENT_TREE and then
 * forwards to the caller's callback; the negative button only forwards.
 */
package base.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.baseresources.R;

/**
 * Asks for write access to the SD card: a dialog explains it, and its positive button opens the
 * system tree picker, whose result comes back to the activity with request code 21.
 */
public class PermissionUtils {

    public static void requestPermission(final Activity activity, final MaterialDialog.ButtonCallback callback,
                                         DialogInterface.OnCancelListener cancelListener) {
        new MaterialDialog.Builder(activity)
                .title(R.string.hub_sd_access_title)
                .content(R.string.hub_sd_access_content)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The picker result arrives in the activity's onActivityResult; FileUtil
                        // uses the chosen tree only after it has been stored with
                        // PrefStore.setSdCardUri.
                        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                                StorageAccess.REQUEST_CODE_TREE);
                        // callback must not be null, because both buttons call it.
                        callback.onPositive(dialog);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // Dismissing with back or a touch outside the dialog goes to
                        // cancelListener, not onNegative.
                        callback.onNegative(dialog);
                    }
                })
                .cancelListener(cancelListener)
                .show();
    }
}
