/*
 * Action whose completion wakes one thread waiting on the activity's waitLock; notify must run
 * while holding that lock's monitor, hence the synchronized block.
 */
package com.cyraren.applocker.battery;

import lanbetra.toolbox.full.callback.Action;

class BatteryNotifier implements Action {
    final BatteryActivity activity;

    BatteryNotifier(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        try {
            synchronized (activity.waitLock) {
                activity.waitLock.notify();
            }
        } catch (Exception e) {

        }
    }
}
