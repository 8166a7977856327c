/*
 * Opens the Wi-Fi analysis screen from the host's app context; unlike the other tool runnables, it
 * sends no analytics event and catches nothing.
 */
package com.cyraren.applocker;

import base.util.intent.IntentUtils;

import com.cyraren.applocker.wifi.WifiAnalysisActivity;

class WifiAnalysisRunnable implements Runnable {
    final FunctionActivity activity;

    WifiAnalysisRunnable(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IntentUtils.startActivity(this.activity.getAppContext(), WifiAnalysisActivity.class);
    }
}
