/*
 * A thread that sets the activity's scanStarted flag and then calls startScan on whichever thread
 * runs it.
 */
package lanbetra.toolbox.full.wifi;

class WifiScanThread extends Thread {

    final WifiDetectActivity activity;

    WifiScanThread(WifiDetectActivity wifiDetectActivity) {
        this.activity = wifiDetectActivity;
    }

    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable target was passed to the constructor.
        super.run();
        this.activity.scanStarted = true;
        this.activity.startScan();
    }
}
