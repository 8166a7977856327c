/*
 * Handles AppResetActivity messages: what 0 starts a new LoadTask unless the activity is busy, and
 * what 1 opens AppResetTipActivity; other codes do nothing.
 */
package lanbetra.toolbox.full.clean;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ResetHandler extends Handler {
    final AppResetActivity activity;

    ResetHandler(AppResetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // While the activity has no adapter, every message is dropped, including the request for
        // the tips screen.
        if (this.activity.adapter == null) {
            return;
        }

        switch (msg.what) {
            case 0: {
                if (this.activity.isBusy()) {
                    return;
                }

                this.activity.loadTask = this.activity.new LoadTask();
                this.activity.loadTask.executeTask(new Void[0]);
                break;
            }
            case 1: {
                Intent intent = new Intent(this.activity, AppResetTipActivity.class);
                this.activity.startActivity(intent);
                break;
            }
        }
    }
}
