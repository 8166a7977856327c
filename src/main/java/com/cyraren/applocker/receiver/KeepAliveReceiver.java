/*
 * Listens for boot, screen unlock, and the app's own lock on and off actions. On boot it starts
 * PrivacyService when "start_applock" is set (default true) and the API level is below 26. On
 * USER_PRESENT it may show the unlock boost window and then broadcasts a memory-status request.
 * The on and off actions flip the static enabled flag. Each broadcast first refreshes the static
 * prefs field, and any Throwable is caught and printed.
 */
package com.cyraren.applocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.function.unblockwindow.UnlockBoostWindow;
import com.cyraren.applocker.service.PrivacyService;
import com.cyraren.applocker.util.AppLog;

public class KeepAliveReceiver extends BroadcastReceiver {

    /**
     * Static, so all instances share it; it is overwritten on each onReceive.
     */
    static SharedPreferences prefs;


    /**
     * Static, so it reflects the last on or off action seen in this process: true after
     * action_applock_broadcast_on, false after action_applock_broadcast_off.
     */
    public static boolean enabled = false;
    public static void refreshLockState(Context context, boolean state) {
        context.getSharedPreferences(context.getPackageName(), 0);
        AppCache.getInstance(context.getApplicationContext());
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            KeepAliveReceiver.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            String action = intent.getAction();
            // Broadcasts with the com.pro.provider.result action are skipped without any effect.
            if (!action.equals("com.pro.provider.result")) {
                if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                    if (KeepAliveReceiver.prefs.getBoolean("start_applock", true)) {
                        Intent intentApkKeepAliveservice = new Intent();
                        intentApkKeepAliveservice.setClass(context, PrivacyService.class);
                        if (Build.VERSION.SDK_INT < 26) {
                            context.startService(intentApkKeepAliveservice);
                        }
                    }
                } else if (action.equals("android.intent.action.USER_PRESENT")) {
                    Log.i("KeepAliveReceiver", "KeepAliveReceiver::USER_PRESENT-->start_applock");
                    try {
                        // All three checks must pass before the window opens, and resetTimeUp runs
                        // only after a launch.
                        if (UnlockBoostWindow.isFeatureEnabled(context) && UnlockBoostWindow.isFirstTime(context) && UnlockBoostWindow.isTimeUp(context)) {
                            UnlockBoostWindow.launchWindow(context);
                            UnlockBoostWindow.resetTimeUp(context);
                        }
                        sendStatusRequest(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("action_applock_broadcast_on")) {
                    enabled = true;
                    refreshLockState(context, false);
                } else if (action.equals("action_applock_broadcast_off")) {
                    enabled = false;
                    refreshLockState(context, true);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void sendStatusRequest(Context context) {
        AppLog.info("", "UNLOCK::updateStatus ");
        try {
            // An implicit broadcast with no extras; whichever receiver listens for this action
            // performs the status update.
            context.sendBroadcast(new Intent("com.cyraren.applocker_command_request_memory"));
        } catch (Exception ex) {
            AppLog.warn(ex.getMessage());
        }
    }

}
