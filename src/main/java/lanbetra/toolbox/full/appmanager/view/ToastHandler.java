/*
 * Shows a short custom toast with the text of each message's obj, using the BackupService's
 * context; a message whose obj is null is ignored.
 */
package lanbetra.toolbox.full.appmanager.view;

import android.os.Handler;
import android.os.Message;

import base.util.CustomToast;

class ToastHandler extends Handler {
    final BackupService service;

    ToastHandler(BackupService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            CustomToast.makeToast(this.service.getContext(), message.obj.toString(), 0).show();
        }
    }
}
