/*
 * Runnable that advances the outer activity's boost window to its next animation, handing it the
 * activity's optimize callback.
 */
package com.cyraren.applocker.battery;

class AnimStartRunnable implements Runnable {
    final BatteryActivity.OptimizeTask task;

    AnimStartRunnable(BatteryActivity.OptimizeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.boostWindow.nextAnim(task.outer.optimizeCallback);
    }
}
