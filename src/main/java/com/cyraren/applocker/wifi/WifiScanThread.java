/*
 * On its own thread, runs WifiUtil's reachability check over the activity's connected clients with
 * the argument 100, then posts a WifiMarker on the default EventBus.
 */
package com.cyraren.applocker.wifi;

import de.greenrobot.event.EventBus;

class WifiScanThread extends Thread {

    final WifiScanHandler handler;

    WifiScanThread(WifiScanHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        WifiUtil.getInstance(handler.activity.getContext()).checkReachable(handler.activity.connectedClients, 100);
        EventBus.getDefault().post(new WifiMarker());
    }
}
