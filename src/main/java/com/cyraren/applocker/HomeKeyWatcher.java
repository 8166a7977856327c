/*
 * Registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS on the given context while watching, and
 * maps the broadcast's reason extra to the two listener callbacks. startWatch and stopWatch pair
 * up: start registers at most once, stop unregisters and clears the receiver so watching can start
 * again. The listener is read when each broadcast arrives, so it can be set or swapped before or
 * after startWatch.
 */
package com.cyraren.applocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches ACTION_CLOSE_SYSTEM_DIALOGS and tells the listener when the home key ("homekey") or the
 * recent-apps key ("recentapps", a long press of home on older devices) closed the dialogs.
 */
public class HomeKeyWatcher {

    public interface HomeKeyListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    /**
     * Name of the extra carrying why the dialogs closed.
     */
    private static final String SYSTEM_REASON = "reason";
    private static final String HOME_KEY = "homekey";
    private static final String RECENT_APPS = "recentapps";

    private Context context;
    private HomeKeyListener listener;
    private BroadcastReceiver receiver;

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (receiver == null) {
            receiver = new HomeKeyReceiver();
            // The null check keeps repeated calls from registering a second receiver.
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public void stopWatch() {
        if (receiver != null) {
            // Unregistering a receiver that is not registered throws, which the null check and the
            // reset below prevent.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_REASON);
            // Broadcasts without a reason, or arriving with no listener, are ignored; any other
            // reason matches neither branch and is ignored too.
            if (listener == null || reason == null) {
                return;
            }
            if (HOME_KEY.equals(reason)) {
                listener.onHomePressed();
            } else if (RECENT_APPS.equals(reason)) {
                listener.onHomeLongPressed();
            }
        }
    }
}
