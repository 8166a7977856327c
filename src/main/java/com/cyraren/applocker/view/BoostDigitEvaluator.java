/*
 * Interpolates a Long between a start and an end value from a float fraction, and clamps any
 * result that overshoots the end.
 */
package com.cyraren.applocker.view;

import b.h.a.C;

class BoostDigitEvaluator implements C<Long> {
    final BoostDigitView boostView;

    BoostDigitEvaluator(BoostDigitView boostView) {
        this.boostView = boostView;
    }

    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        // The float product is truncated toward zero. With start 100 and end 200, fraction 0.5
        // gives 150, while fraction 1.2 gives 220, which the checks below clamp to 200.
        long currentValue = (long) (startValue + fraction * (endValue - startValue));

        if (startValue < endValue) {
            if (currentValue <= endValue) {
                return Long.valueOf(currentValue);
            }
        } else if (currentValue >= endValue) {
            return Long.valueOf(currentValue);
        }
        // overshoot past the end value is clamped to the end value
        return Long.valueOf(endValue.longValue());
    }
}
