package com.cyraren.applocker;

import com.cyraren.applocker.wifi.WifiAnalysisActivity;

import base.util.activity.launcher.ActivityLauncher;

@SuppressWarnings("unused")
class WifiAnalysisLauncher implements Runnable {
    final FunctionActivityLock lockActivity;

    WifiAnalysisLauncher(FunctionActivityLock activity) {
        this.lockActivity = activity;
    }

    /**
     * Opens the Wi-Fi analysis screen every time. Unlike the other launchers it has no locked
     * branch and no ad.
     */
    public void run() {
        ActivityLauncher.start(lockActivity.getContext(), WifiAnalysisActivity.class);
    }
}
