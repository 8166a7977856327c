/*
 * Runnable that opens BatteryActivity through the application context and records a "main_battery"
 * analytics event; any throwable from either step is printed and swallowed.
 */
package com.cyraren.applocker;

import app.analytics.EventLogger;
import base.util.intent.IntentUtils;
import com.cyraren.applocker.battery.BatteryActivity;

class BatteryTask implements Runnable {
    final FunctionActivity activity;

    BatteryTask(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            IntentUtils.startActivity(activity.getApplicationContext(),
                    BatteryActivity.class);
            // Logged only after the launch call returns, so a launch that throws records no event.
            EventLogger.logEvent(activity.getApplicationContext(), "main_battery");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
