/*
 * Deferred task that clears the drawn pattern on the lock pattern view reached through the
 * listener's pattern view.
 */
package com.cyraren.applocker.view;

class FloatWindowPatternClearer implements Runnable {
    final FloatWindowPatternListener listener;

    FloatWindowPatternClearer(FloatWindowPatternListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.patternView.lockPatternView.clearPattern();
    }
}
