/*
 * Update listener that moves a view along the PointF values of its animator while turning it one
 * full turn counter-clockwise and fading it out. Rotation and alpha follow the animated fraction,
 * e.g. at 0.5 the view is at -180 degrees and half transparent.
 */
package com.cyraren.applocker.core;

import android.graphics.PointF;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BoostAnimHolder panel;
    final View target;

    RotateUpdateListener(BoostAnimHolder panel, View target) {
        this.panel = panel;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce PointF values, for example through a TypeEvaluator; any other
        // value type throws ClassCastException.
        final PointF point = (PointF) animation.getAnimatedValue();
        final float ratio = animation.getAnimatedFraction();
        target.setX(point.x);
        target.setY(point.y);
        // Uses the animated fraction rather than the point, so with a non-linear interpolator the
        // turn and the fade follow that curve.
        target.setRotation(-360 * ratio);
        target.setAlpha(1 - ratio);
    }
}
