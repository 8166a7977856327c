package com.cyraren.applocker.core;

import android.view.View;

import compat.anim.animation.BaseAnimator;

/**
 * Calls showAd when the animation starts, and makes the icon visible only when it ends.
 */
class ResetListener implements BaseAnimator.Listener {

    final BoostAnimHolder panel;

    ResetListener(BoostAnimHolder panel) {
        this.panel = panel;
    }

    @Override
    public void onCancel(BaseAnimator animation) {

    }

    @Override
    public void onRepeat(BaseAnimator animation) {

    }

    @Override
    public void onEnd(BaseAnimator animation) {
        panel.iconImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart(BaseAnimator animation) {
        panel.showAd();
    }
}
