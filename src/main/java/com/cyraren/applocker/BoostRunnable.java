/*
 * Asks the CoolingManager singleton, built from the host activity's application context, to show
 * its result and then sends a "function_boost" analytics event.
 */
package com.cyraren.applocker;

import android.os.Bundle;

import app.analytics.Analytics;
import lanbetra.toolbox.full.boost.CoolingManager;

class BoostRunnable implements Runnable {
    final FunctionActivity activity;

    BoostRunnable(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If showResult throws, the event is skipped and the error is only printed.
        try {
            new Bundle();
            CoolingManager.getInstance(this.activity.getApplicationContext()).showResult();
            Analytics.track(this.activity.getApplicationContext(), "function_boost");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
