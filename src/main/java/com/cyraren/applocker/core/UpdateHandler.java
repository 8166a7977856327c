/*
 * Handler that starts the panel's icon animation on each message and posts message 0 to the
 * panel's handler again one second later, giving a one-second loop that ends only when pending
 * messages are removed, as ResultPresenter.release does.
 */
package com.cyraren.applocker.core;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final BoostAnimHolder panel;

    UpdateHandler(BoostAnimHolder panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        panel.startIconAnimation();
        panel.handler.sendEmptyMessageDelayed(0, 1000L);
    }
}
