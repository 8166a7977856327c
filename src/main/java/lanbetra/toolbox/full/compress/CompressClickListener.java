/*
 * When the compress button is tapped, this listener reads the adapter's current selection. With
 * nothing selected it does nothing. Otherwise it shows a confirmation dialog whose
 * StartServiceCallback receives this listener and the selection.
 */
package lanbetra.toolbox.full.compress;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.compress.entity.CmpItem;

import java.util.ArrayList;

/**
 * The compress button. With images selected it asks for confirmation; the positive button starts
 * CompressService with them (StartServiceCallback).
 */
class CompressClickListener implements View.OnClickListener {
    final ImgCompressActivity activity;

    CompressClickListener(ImgCompressActivity imgCompressActivity) {
        activity = imgCompressActivity;
    }

    @Override
    public void onClick(View v) {
        // The selection is captured at tap time, so toggles made while the dialog is open are not
        // passed on.
        ArrayList<CmpItem> selected = activity.adapter.getSelectedItems();
        if (selected.isEmpty()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title(R.string.compress_confirm_title)
                .content(R.string.compress_confirm_message)
                .positiveText(R.string.compress_btn)
                .negativeText(android.R.string.cancel)
                .callback(new StartServiceCallback(this, selected))
                .show();
    }
}
