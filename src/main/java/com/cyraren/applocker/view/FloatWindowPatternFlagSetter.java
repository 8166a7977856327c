/*
 * Deferred task that asks LockWindowManager to remove the pattern lock window for the view's
 * context, passing the flag captured at construction.
 */
package com.cyraren.applocker.view;

class FloatWindowPatternFlagSetter implements Runnable {
    final FloatWindowPatternView patternView;
    final boolean flag;

    FloatWindowPatternFlagSetter(FloatWindowPatternView view, boolean flag) {
        this.patternView = view;
        this.flag = flag;
    }

    @Override
    public void run() {
        LockWindowManager.removePatternWindow(this.patternView.context, this.flag);
    }
}
