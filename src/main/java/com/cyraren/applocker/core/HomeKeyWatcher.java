/*
 * Turns the system broadcast that carries the reason "homekey" into a HomeKeyEvent posted on the
 * default EventBus. The receiver is built in the constructor. unregister removes it only while the
 * registered flag is set and swallows any failure.
 */
package com.cyraren.applocker.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

public class HomeKeyWatcher {

    private Context context;

    private BroadcastReceiver receiver;

    /**
     * Guards unregister: the receiver is removed only while this is true, and it is then cleared,
     * so a repeated call does nothing.
     */
    private boolean registered;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        this.receiver = new HomeKeyReceiver();
    }

    private Context getContext() {
        return context;
    }

    public void unregister() {
        // Any exception from unregistering is ignored, so a failure leaves registered unchanged.
        try {
            if (registered) {
                getContext().unregisterReceiver(this.receiver);
                this.registered = false;
            }
        } catch (Exception ignore) {}
    }

    private class HomeKeyReceiver extends BroadcastReceiver {

        private static final String SYSTEM_REASON = "reason";
        private static final String HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            final String reason = intent.getStringExtra(SYSTEM_REASON);
            // The constant comes first, so a broadcast with no reason extra compares as false and
            // posts nothing.
            if (HOME_KEY.equals(reason)) {
                EventBus.getDefault().post(new HomeKeyEvent());
            }
        }
    }
}
