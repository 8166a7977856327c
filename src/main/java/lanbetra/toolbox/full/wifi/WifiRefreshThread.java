/*
 * Background thread that calls WifiClientUtil.markReachable on the analysis activity's client list
 * with 100 as its second argument. It then posts a PublicWifiStub on the default EventBus so
 * subscribers such as WifiDevicesActivity redraw.
 */
package lanbetra.toolbox.full.wifi;

import de.greenrobot.event.EventBus;

class WifiRefreshThread extends Thread {
    final WifiAnalysisHandler handler;

    WifiRefreshThread(WifiAnalysisHandler wifiAnalysisHandler) {
        this.handler = wifiAnalysisHandler;
    }

    @Override
    public void run() {
        super.run();
        WifiClientUtil.getInstance(this.handler.activity.getContext()).markReachable(this.handler.activity.clients, 100);
        EventBus.getDefault().post(new PublicWifiStub());
    }
}
