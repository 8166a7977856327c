/*
 * Runnable that opens WifiAnalysisActivity from the lock activity's app context, with no lock
 * check, chargeCount write or showAd call.
 */
package com.cyraren.applocker;

import com.cyraren.applocker.wifi.WifiAnalysisActivity;

import base.util.intent.IntentUtils;

@SuppressWarnings("unused")
class WifiAnalysisLauncher implements Runnable {
    final FunctionActivityLock lockActivity;

    WifiAnalysisLauncher(FunctionActivityLock activity) {
        this.lockActivity = activity;
    }

    public void run() {
        IntentUtils.startActivity(lockActivity.getAppContext(), WifiAnalysisActivity.class);
    }
}
