/*
 * Counterpart of BatteryRunnable bound to FunctionActivityLock: it opens the battery screen and
 * then sends a "main_battery" analytics event.
 */
package com.cyraren.applocker;

import app.analytics.Analytics;
import base.util.intent.IntentUtils;
import com.cyraren.applocker.battery.BatteryActivity;

class LockBatteryRunnable implements Runnable {
    final FunctionActivityLock activity;

    LockBatteryRunnable(FunctionActivityLock activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A launch that throws is only printed, and it also skips the event.
        try {
            IntentUtils.startActivity(this.activity.getApplicationContext(), BatteryActivity.class);
            Analytics.track(this.activity.getApplicationContext(), "main_battery");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
