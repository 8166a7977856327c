/*
 * Launches the battery screen from the host activity's application context and then sends a
 * "main_battery" analytics event.
 */
package com.cyraren.applocker;

import app.analytics.Analytics;
import base.util.intent.IntentUtils;
import com.cyraren.applocker.battery.BatteryActivity;

class BatteryRunnable implements Runnable {
    final FunctionActivity activity;

    BatteryRunnable(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any Throwable is printed and dropped, and a failed launch also skips the event.
        try {
            IntentUtils.startActivity(this.activity.getApplicationContext(), BatteryActivity.class);
            Analytics.track(this.activity.getApplicationContext(), "main_battery");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
