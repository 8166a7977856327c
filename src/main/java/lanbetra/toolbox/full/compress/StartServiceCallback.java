/*
 * Acts as the positive-button callback of a dialog and starts the compression service with the
 * chosen files. The files are passed as a parcelable list.
 */
package lanbetra.toolbox.full.compress;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import base.util.AppVersionUtil;

import lanbetra.toolbox.full.compress.util.CompressService;

import java.util.ArrayList;

class StartServiceCallback extends MaterialDialog.ButtonCallback {
    final CompressClickListener owner;
    final ArrayList selectedFiles;

    StartServiceCallback(CompressClickListener listener, ArrayList files) {
        owner = listener;
        selectedFiles = files;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        Intent intent = new Intent(owner.activity, CompressService.class);
        // The service reads the file list under this key, so both sides must use the same name.
        intent.putParcelableArrayListExtra("cmp_file_list", selectedFiles);
        try {
            AppVersionUtil.startService(owner.activity, intent);
        } catch (Exception e) {
        }
    }
}
