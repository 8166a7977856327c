/*
 * Runs Refreshable.initData off the main thread while holding Refreshable.LOCK. It sets
 * initStarted first and, if a scanListener is registered, calls onScanFinished on this same thread
 * before releasing the lock.
 */
package lanbetra.toolbox.full.clean;

import debug.android.log.Logger;

class InitDataThread extends Thread {
    final Refreshable owner;

    InitDataThread(Refreshable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (Refreshable.LOCK) {
            Logger.log(Refreshable.TAG, "start initData");
            this.owner.initStarted = true;
            this.owner.initData();
            if (this.owner.scanListener != null) {
                Logger.log(Refreshable.TAG, "onScanFinished");
                this.owner.scanListener.onScanFinished();
            }
        }
    }
}
