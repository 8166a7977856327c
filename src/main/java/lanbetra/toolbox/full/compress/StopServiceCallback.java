/*
 * Acts as the positive-button callback of a confirmation dialog and stops the compression service
 * through the activity held by the broadcast receiver.
 */
package lanbetra.toolbox.full.compress;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.compress.util.CompressService;

class StopServiceCallback extends MaterialDialog.ButtonCallback {
    final ImgCompressActivity.CompressBroadcastReceiver receiver;

    StopServiceCallback(ImgCompressActivity.CompressBroadcastReceiver compressBroadcastReceiver) {
        this.receiver = compressBroadcastReceiver;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        receiver.activity.stopService(new Intent(this.receiver.activity, CompressService.class));
    }
}
