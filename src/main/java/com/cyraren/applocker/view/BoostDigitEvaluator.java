package com.cyraren.applocker.view;

import b.h.a.C;

class BoostDigitEvaluator implements C<Long> {
    final BoostDigitView boostView;

    BoostDigitEvaluator(BoostDigitView boostView) {
        this.boostView = boostView;
    }

    @Override
    public Long evaluate(float paramFloat, Long paramLong1, Long paramLong2) {
        // Linear step truncated to long; e.g. fraction 0.5 from 100 to 300 gives 200. Anything
        // past the end value, in either direction, returns the end value.
        long currentValue = (long) (paramLong1 + paramFloat * (paramLong2 - paramLong1));

        if (paramLong1 < paramLong2) {
            if (currentValue <= paramLong2) {
                return Long.valueOf(currentValue);
            }
        } else if (currentValue >= paramLong2) {
            return Long.valueOf(currentValue);
        }
        // overshoot past the end value is clamped to the end value
        return Long.valueOf(paramLong2.longValue());
    }
}
