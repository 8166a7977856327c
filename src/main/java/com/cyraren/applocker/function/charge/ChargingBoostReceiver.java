/*
 * Opens ChargingBoostActivity from the owning ChargingBoostService on screen off, but only while
 * AppSettings reports power connected and the charging boost enabled.
 */
package com.cyraren.applocker.function.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyraren.applocker.util.AppSettings;

/**
 * Screen on/off receiver of ChargingBoostService: when the screen goes off while the phone is
 * charging, the charging screen is opened so that it shows over the keyguard on the next wake.
 */
class ChargingBoostReceiver extends BroadcastReceiver {
    final ChargingBoostService service;

    ChargingBoostReceiver(ChargingBoostService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked first, so other broadcasts never query the settings.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && AppSettings.isPowerConnected(context)
                && AppSettings.isChargingBoostEnabled(context)) {
            Intent activity = new Intent(service, ChargingBoostActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because a service, not an activity, starts it.
            activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                service.startActivity(activity);
            } catch (Throwable e) {
                // Any failure to start the activity is printed and dropped, so the receiver never
                // crashes the service.
                e.printStackTrace();
            }
        }
    }
}
