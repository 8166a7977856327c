/*
 * Runnable that redraws the held RippleView by invalidating it when run.
 */
package com.andexert.library;

final class a_2 implements Runnable {

    final RippleView a;

    a_2(RippleView rippleView) {
        this.a = rippleView;
    }

    @Override
    public void run() {
        this.a.invalidate();
    }
}
