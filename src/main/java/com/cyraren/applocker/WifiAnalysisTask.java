/*
 * Runnable that opens WifiAnalysisActivity from the FunctionActivity's own activity context.
 * Unlike the other tasks, it logs no event and catches nothing, so a launch failure reaches the
 * caller.
 */
package com.cyraren.applocker;

import base.util.intent.IntentUtils;

import com.cyraren.applocker.wifi.WifiAnalysisActivity;

class WifiAnalysisTask implements Runnable {
    final FunctionActivity activity;

    WifiAnalysisTask(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IntentUtils.startActivity(activity.getActivity(), WifiAnalysisActivity.class);
    }
}
