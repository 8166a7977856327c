/*
 * Runnable that opens CpuCoolerActivity through the application context and logs a
 * "main_cpucooler" event; any throwable is printed and swallowed.
 */
package com.cyraren.applocker;

import app.analytics.EventLogger;
import base.util.intent.IntentUtils;
import lanbetra.toolbox.full.cooler.CpuCoolerActivity;

class CpuCoolerTask implements Runnable {
    final FunctionActivity activity;

    CpuCoolerTask(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            IntentUtils.startActivity(activity.getApplicationContext(),
                    CpuCoolerActivity.class);
            // Logged only if the launch call returned without throwing.
            EventLogger.logEvent(activity.getApplicationContext(), "main_cpucooler");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
