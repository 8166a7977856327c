package com.cyraren.applocker.core;

import android.view.ViewGroup;

import compat.anim.animation.TweenAnimator;

class HeightUpdateListener implements TweenAnimator.UpdateListener {

    final BoostAnimHolder panel;

    HeightUpdateListener(BoostAnimHolder panel) {
        this.panel = panel;
    }

    /**
     * Resizes the container to each animated value. The value must be an Integer, or the cast
     * throws.
     */
    @Override
    public void onUpdate(TweenAnimator animation) {
        ViewGroup.LayoutParams params = panel.container.getLayoutParams();
        params.height = (Integer) animation.getValue();
        panel.container.setLayoutParams(params);
    }
}
