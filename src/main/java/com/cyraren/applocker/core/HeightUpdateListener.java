/*
 * Update listener that sets the panel container's height to the animated integer on every frame,
 * so an int animator grows or shrinks the container.
 */
package com.cyraren.applocker.core;

import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BoostAnimHolder panel;

    HeightUpdateListener(BoostAnimHolder panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = panel.container.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        // The params are assigned back because changing their height alone does not ask the view
        // to lay itself out again.
        panel.container.setLayoutParams(params);
    }
}
