/*
 * Passes every received broadcast to onAppStart, whose body is empty, so receiving one currently
 * does nothing.
 */
package com.cyraren.applocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppStartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onAppStart(context);
    }

    public void onAppStart(Context context) {
    }
}
