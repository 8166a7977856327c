/*
 * Deferred task that resets the PIN dots on the digital float view it holds.
 */
package com.cyraren.applocker.view;

class FloatWindowDigitalUpdater implements Runnable {
    final FloatWindowDigitalView floatView;

    FloatWindowDigitalUpdater(FloatWindowDigitalView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        this.floatView.resetPinDots();
    }
}
