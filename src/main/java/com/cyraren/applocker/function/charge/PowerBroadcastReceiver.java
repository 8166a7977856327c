/*
 * Broadcast receiver that handles power connect and disconnect, records the state through
 * AppSettings and passes each event to listeners kept in a static list. On connect, if the
 * charging boost setting is on, it starts ChargingBoostService, as a foreground service from API
 * 26, then opens ChargingBoostActivity, and notifies the listeners after that.
 */
package com.cyraren.applocker.function.charge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.cyraren.applocker.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class PowerBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static and not synchronized. The same listener can be added twice, and removeListener drops
     * only its first occurrence.
     */
    private static List<PowerListener> listeners = new ArrayList<>();

    public static void addListener(PowerListener lis) {
        listeners.add(lis);
    }

    public static void removeListener(PowerListener l) {
        listeners.remove(l);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("PowerBroadcastReceiver", "onReceive:: " + intent.getAction());
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            try {
                AppSettings.setPowerConnected(context, true);
                if (AppSettings.isChargingBoostEnabled(context)) {
                    // One intent serves both starts. NEW_TASK stays set when its class is switched
                    // to the activity, and starting an activity from a receiver context requires
                    // that flag.
                    Intent intent2 = new Intent();
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent2.setClass(context, ChargingBoostService.class);
                    // Failures starting the service are caught here, so the activity still opens.
                    // A failure in startActivity jumps to the outer catch, which means
                    // notifyConnected is skipped.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(intent2);
                        } else {
                            context.startService(intent2);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    intent2.setClass(context, ChargingBoostActivity.class);
                    context.startActivity(intent2);
                }
                notifyConnected(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            try {
                AppSettings.setPowerConnected(context, false);
                notifyDisconnected();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyDisconnected() {
        // Iterates by index over the live list, so a listener added during a callback is also
        // called in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPowerDisconnected();
        }
    }

    private void notifyConnected(Intent intent) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPowerConnected(intent);
        }
    }

    public interface PowerListener {
        void onPowerConnected(Intent intent);

        void onPowerDisconnected();
    }

}
