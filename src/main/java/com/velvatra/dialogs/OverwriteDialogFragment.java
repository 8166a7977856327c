/*
 * Builds a confirmation dialog that asks whether an existing file should be overwritten, offering
 * OK and Cancel. Button clicks are handled by an OverwriteConfirmCallback built from this
 * fragment. OverwriteListener is the hook for acting on a confirmed overwrite.
 */
package com.velvatra.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyraren.applocker.R;

public class OverwriteDialogFragment extends DialogFragment {
    /**
     * Simple listener interface
     */
    public interface OverwriteListener {
        void onConfirm();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.file_exists);
        builder.content(R.string.overwrite_question);
        builder.positiveText(android.R.string.ok);
        builder.negativeText(android.R.string.cancel);

        // The callback is handed this fragment rather than a listener.
        builder.callback(new OverwriteConfirmCallback(this));
        return builder.build();
    }
}
