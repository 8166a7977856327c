/*
 * Copies each animated float into the battery view's gradientRight and redraws it, but only while
 * the view's charging flag is set; frames that arrive otherwise change nothing.
 */
package com.cyraren.applocker.view;

import com.nineoldandroids.animation.ValueAnimator;

class BatteryUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BatteryView batteryView;

    BatteryUpdateListener(BatteryView batteryView) {
        this.batteryView = batteryView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!this.batteryView.charging) {
            return;
        }

        this.batteryView.gradientRight = ((Float) animation.getAnimatedValue()).floatValue();
        this.batteryView.invalidate();
    }
}
