package lanbetra.toolbox.full.boost.anim;

import android.graphics.PointF;

import b.h.a.C;

public class PointFEvaluator implements C {
    int direction;

    public PointFEvaluator(boolean paramBoolean) {
        this.direction = paramBoolean ? 3 : -3;
    }

    /**
     * Interpolates x and y linearly, and both values must be PointF. Fraction 0.5 from (0,0) to
     * (10,4) gives (5,2).
     */
    @Override
    public Object evaluate(float paramFloat, Object paramObject1, Object paramObject2) {
        PointF start = (PointF) paramObject1;
        PointF end = (PointF) paramObject2;
        float f = start.x + (end.x - start.x) * paramFloat;
        return new PointF(f,
                start.y + paramFloat * (end.y - start.y));
    }
}
