/*
 * Runnable that launches BatteryActivity from the lock activity's application context and then
 * logs a "main_battery" analytics event. If the launch throws, the event is not logged and the
 * error is only printed.
 */
package com.cyraren.applocker;

import app.analytics.EventLogger;
import base.util.intent.IntentUtils;

import com.cyraren.applocker.battery.BatteryActivity;

class BatteryStartTask implements Runnable {
    final FunctionActivityLock lock;

    BatteryStartTask(FunctionActivityLock lock) {
        this.lock = lock;
    }

    @Override
    public void run() {
        try {
            IntentUtils.startActivity(lock.getApplicationContext(), BatteryActivity.class);
            EventLogger.logEvent(lock.getApplicationContext(), "main_battery");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
