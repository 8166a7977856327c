/*
 * Linearly interpolates a Long for a nineoldandroids animator and pins the result to the end value
 * once it passes the end, whether the values rise or fall.
 */
package base.android.view;

import com.nineoldandroids.animation.TypeEvaluator;

class JunkTextEvaluator implements TypeEvaluator<Long> {
    final JunkShadowText junkText;

    JunkTextEvaluator(JunkShadowText junkText) {
        this.junkText = junkText;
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
            // Falling example: start 100, end 0, fraction 1.1 gives -10, which is below the end,
            // so 0 is returned.
            currentLong = endLong;
        }
        return currentLong;
    }
}
