/*
 * Deferred task that asks LockWindowManager to remove the digital lock window for the view's
 * context, passing the flag captured at construction.
 */
package com.cyraren.applocker.view;

class FloatWindowDigitalFlagSetter implements Runnable {
    final FloatWindowDigitalView digitalView;
    final boolean flag;

    FloatWindowDigitalFlagSetter(FloatWindowDigitalView digitalView, boolean flag) {
        this.digitalView = digitalView;
        this.flag = flag;
    }

    @Override
    public void run() {
        LockWindowManager.removeDigitalWindow(digitalView.context, this.flag);
    }
}
