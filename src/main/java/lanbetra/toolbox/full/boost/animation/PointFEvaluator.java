/*
 * Interpolates linearly between two PointF values for a property animator, building a new point
 * for each fraction.
 */
package lanbetra.toolbox.full.boost.animation;

import android.graphics.PointF;

import com.nineoldandroids.animation.TypeEvaluator;

public class PointFEvaluator implements TypeEvaluator {
    int mDirection;

    public PointFEvaluator(boolean isTitle) {
        this.mDirection = isTitle ? 3 : -3;
    }

    @Override
    public Object evaluate(float f, Object startValue, Object endValue) {
        // Each axis is start + (end − start) × f; at f = 0.5 from (0,0) to (10,4) the result is
        // (5,2).
        return new PointF(((PointF) startValue).x + (((PointF) endValue).x - ((PointF) startValue).x) * f,
                ((PointF) startValue).y + (((PointF) endValue).y - ((PointF) startValue).y) * f);
    }
}
