/*
 * Wakes BatteryActivity's BoostTask, which waits on the activity's mLock after each stop. onFinish
 * takes that lock and calls notify so the loop continues.
 */
package com.cyraren.applocker.battery;

import lanbetra.toolbox.full.callback.TaskFinishCallback;

class BoostAnimFinishCallback implements TaskFinishCallback {

    final BatteryActivity activity;

    BoostAnimFinishCallback(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        try {
            synchronized (activity.mLock) {
                activity.mLock.notify();
            }
        } catch (Exception i) {

        }
    }
}
