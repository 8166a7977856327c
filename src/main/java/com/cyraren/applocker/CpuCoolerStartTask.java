/*
 * Runnable that launches CpuCoolerActivity from the lock activity's application context and then
 * logs a "main_cpucooler" analytics event. If the launch throws, the logging is skipped and the
 * error is only printed.
 */
package com.cyraren.applocker;

import app.analytics.EventLogger;
import base.util.intent.IntentUtils;

import lanbetra.toolbox.full.cooler.CpuCoolerActivity;

class CpuCoolerStartTask implements Runnable {

    final FunctionActivityLock lock;

    CpuCoolerStartTask(FunctionActivityLock lock) {
        this.lock = lock;
    }

    @Override
    public void run() {
        try {
            IntentUtils.startActivity(lock.getApplicationContext(), CpuCoolerActivity.class);
            EventLogger.logEvent(lock.getApplicationContext(), "main_cpucooler");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
