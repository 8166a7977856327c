/*
 * Background service that listens for screen-on, screen-off, power-connected and battery-changed
 * broadcasts through a receiver registered in onCreate and removed in onDestroy. Battery-changed
 * broadcasts update batteryStatus. Screen events check batteryStatus together with the lock screen
 * preference through the static helpers isLockScreenEnabled and isChargingOrFull. On API 26 and
 * above, both onCreate and onStartCommand call startForeground with a blank Notification.
 */
package lanbetra.toolbox.full.lockscreen;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import base.util.PrefStore;
import lanbetra.toolbox.full.R;

public class LockScreenService extends Service {

    /**
     * Non-null only while registered; the null check in unregisterScreenReceiver prevents a second
     * unregisterReceiver call.
     */
    private  ScreenReceiver screenReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Last status extra from a battery-changed broadcast. It is 0 until the first broadcast
     * arrives, and becomes 1 when a broadcast lacks the extra.
     */
    private int batteryStatus;

    private void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any Throwable from startForeground is printed and swallowed, so registerScreenReceiver
        // still runs.
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                startForeground(1220, new Notification());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        registerScreenReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterScreenReceiver();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Repeated on every start request, with the same id and the same catch-all handling.
            if (Build.VERSION.SDK_INT >= 26) {
                startForeground(1220, new Notification());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        // Battery-changed is a sticky broadcast, so registering normally delivers the current
        // status right away and fills batteryStatus before screen events arrive.
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, filter);
    }


    class ScreenReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("TASK#3206", "onReceive " + action);
            // Screen on and screen off are handled by the same method.
            if ("android.intent.action.SCREEN_ON".equals(action)) {
                handleScreenEvent(context);
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                handleScreenEvent(context);
            }
            else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                LockScreenService.isLockScreenEnabled(context);
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                LockScreenService.this.batteryStatus = intent.getIntExtra("status", 1);
            }
            return;
        }
    }


    private void handleScreenEvent(Context context) {
        if(isLockScreenEnabled(context)) {
            if(isChargingOrFull(batteryStatus)) {
            }
        }
    }

    public static boolean isLockScreenEnabled(Context context) {
        // Reads the lock screen preference through PrefStore, passing a boolean resource as the
        // default value.
        boolean isEnable = PrefStore.getBoolean(context, context.getString(R.string.PREF_KEY_SHOW_TOTAL_BITCH_SCREEN), context.getResources().getBoolean(R.bool.saver_show_total_bitch_screen_default));
        return isEnable;
    }

    /**
     * True only for status values 2 and 5. Any other value, including the initial 0, gives false.
     */
    public static boolean isChargingOrFull(int batteryStatus) {
        return (batteryStatus == 2) || (batteryStatus == 5);
    }

}
