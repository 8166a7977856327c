/*
 * Linearly interpolates between two PointF values for an animator, each axis as start plus
 * fraction times the span: start (0, 10), end (100, 20) at fraction 0.25 gives (25, 12.5).
 */
package lanbetra.toolbox.full.boost.anim;

import android.graphics.PointF;

import b.h.a.C;

public class PointFEvaluator implements C {
    int direction;

    public PointFEvaluator(boolean forward) {
        this.direction = forward ? 3 : -3;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        float f = start.x + (end.x - start.x) * fraction;
        return new PointF(f,
                start.y + fraction * (end.y - start.y));
    }
}
