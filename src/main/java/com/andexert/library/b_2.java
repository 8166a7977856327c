/*
 * Gesture listener for a RippleView that reports single taps as handled and passes long presses to
 * the view.
 */
package com.andexert.library;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class b_2 extends GestureDetector.SimpleOnGestureListener {

    final RippleView a;

    b_2(RippleView rippleView) {
        this.a = rippleView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);

        a.a(event);
        // Runs after the view has received the long-press event, passing true to a static
        // RippleView helper.
        RippleView.access$3800(this.a, true);
    }
}
