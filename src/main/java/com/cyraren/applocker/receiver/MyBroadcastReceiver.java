/*
 * On each TIME_TICK broadcast, scans the running services for the class name
 * com.cyraren.applocker.AppStartListenerService. If none matches and "start_applock" is true (the
 * default), it starts AppIntentService.
 */
package com.cyraren.applocker.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.cyraren.applocker.service.AppIntentService;

import java.util.List;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_TIME_TICK)) {

            boolean serviceRunning = false;

            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            // Integer.MAX_VALUE asks for every running service. On newer Android versions this
            // call returns only the caller's own services.
            List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager
                    .getRunningServices(Integer.MAX_VALUE);

            for (ActivityManager.RunningServiceInfo mRunningService : mServiceList) {
                Log.i("===========", "===" + mRunningService.service.getClassName());
                // Matching uses the exact class name. The loop continues after a match and logs
                // every service name.
                if ("com.cyraren.applocker.AppStartListenerService".equals(mRunningService.service.getClassName())) {
                    serviceRunning = true;
                }
            }
            if(!serviceRunning) {
                SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                if(prefs.getBoolean("start_applock", true)) {
                    Intent keepAlive = new Intent(context,AppIntentService.class);
                    try {
                        context.startService(keepAlive);
                    } catch (IllegalStateException e) {
                        Log.w("MyBroadcastReceiver", "Service start not allowed in background", e);
                    }
                }
            }
        }
    }
}
