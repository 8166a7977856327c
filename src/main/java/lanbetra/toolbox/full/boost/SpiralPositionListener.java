/*
 * Value listener for one icon flight. It places the view at the interpolated PointF, then turns it
 * and fades it in proportion to the value from m().
 */
package lanbetra.toolbox.full.boost;

import android.graphics.PointF;
import android.view.View;

class SpiralPositionListener implements b.h.a.I.b_2 {
    final BoostHeaderView host;
    final View view;

    SpiralPositionListener(BoostHeaderView host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void a(b.h.a.I animation) {

        PointF pointF = (PointF) animation.n();
        float fraction = animation.m();
        view.setX(pointF.x);
        view.setY(pointF.y);
        // At a fraction of 0.25 the view is rotated by -90 degrees with alpha 0.75; at 1 it has
        // turned the full -360 degrees and its alpha is 0.
        view.setRotation(-360f * fraction);
        view.setAlpha(1 - fraction);
    }
}
