/*
 * Interpolates a Long between start and end for a nineoldandroids animator, clamping to the end
 * value whenever the result passes it in the direction of travel.
 */
package base.android.view;

import com.nineoldandroids.animation.TypeEvaluator;

class BoostDigitEvaluator implements TypeEvaluator<Long> {
    final BoostDigitView boostView;

    BoostDigitEvaluator(BoostDigitView boostView) {
        this.boostView = boostView;
    }

    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        long startLong = startValue;
        long endLong = endValue;

        long currentLong = (long) (startLong +
                fraction * (endLong - startLong));

        boolean cond1 = startLong < endLong;
        boolean cond2 = currentLong <= endLong;
        if ((cond1 && cond2)
        // rising values, not yet past "endLong"
                || (!cond1 && !cond2))
                // falling values, not yet past "endLong"
        {
            //Do Nothing
        } else {
            // Example: start 0, end 100, fraction 1.2 gives 120, which is past the end, so 100 is
            // returned.
            currentLong = endLong;
        }
        return currentLong;
    }
}
