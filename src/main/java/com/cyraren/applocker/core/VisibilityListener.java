package com.cyraren.applocker.core;

import android.view.View;

import compat.anim.animation.BaseAnimator;

/**
 * Hides the target with INVISIBLE, which keeps its layout space, while the animation runs, and
 * shows it on end. onCancel does not restore it.
 */
class VisibilityListener implements BaseAnimator.Listener {
    final BoostAnimHolder panel;
    final View target;

    VisibilityListener(BoostAnimHolder panel, View target) {
        this.panel = panel;
        this.target = target;
    }

    @Override
    public void onCancel(BaseAnimator animator) {

    }

    @Override
    public void onRepeat(BaseAnimator animator) {

    }

    @Override
    public void onEnd(BaseAnimator animator) {
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart(BaseAnimator animator) {
        target.setVisibility(View.INVISIBLE);
    }
}
