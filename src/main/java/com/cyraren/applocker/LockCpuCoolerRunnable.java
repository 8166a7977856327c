/*
 * Counterpart of CpuCoolerRunnable for FunctionActivityLock: it opens the CPU cooler screen and
 * then sends a "main_cpucooler" analytics event.
 */
package com.cyraren.applocker;

import app.analytics.Analytics;
import base.util.intent.IntentUtils;
import lanbetra.toolbox.full.cooler.CpuCoolerActivity;

class LockCpuCoolerRunnable implements Runnable {
    final FunctionActivityLock activity;

    LockCpuCoolerRunnable(FunctionActivityLock activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any Throwable is printed and dropped, and a failed launch means no event is sent.
        try {
            IntentUtils.startActivity(this.activity.getApplicationContext(), CpuCoolerActivity.class);
            Analytics.track(this.activity.getApplicationContext(), "main_cpucooler");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
