/*
 * Runnable that asks the CoolingManager singleton to show its result and then logs a
 * "function_boost" event; any throwable is printed and swallowed.
 */
package com.cyraren.applocker;

import android.os.Bundle;

import app.analytics.EventLogger;
import lanbetra.toolbox.full.boost.CoolingManager;

class BoostTask implements Runnable {
    final FunctionActivity activity;

    BoostTask(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bundle bundle = new Bundle();
            CoolingManager.getInstance(activity.getApplicationContext()).showResult();

            // Reached only when showResult returns normally, because one catch covers both calls.
            EventLogger.logEvent(activity.getApplicationContext(), "function_boost");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
