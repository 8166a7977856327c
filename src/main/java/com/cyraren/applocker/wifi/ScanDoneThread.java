/*
 * Runs off the main thread after a scan, checking the reachability of the analysis activity's
 * stored scanResults through WifiClientScanner with the argument 100, then posts
 * DevicesUpdatedEvent on the default EventBus so that subscribers can refresh.
 */
package com.cyraren.applocker.wifi;

import de.greenrobot.event.EventBus;

class ScanDoneThread extends Thread {
    final ScanHandler activityHandler;

    ScanDoneThread(ScanHandler scanHandler) {
        super();
        this.activityHandler = scanHandler;
    }

    public void run() {
        super.run();
        WifiClientScanner.getInstance(this.activityHandler.activity.getAppContext()).checkReachable(this.activityHandler.activity.scanResults, 100);
        EventBus.getDefault().post(new DevicesUpdatedEvent());
    }
}
