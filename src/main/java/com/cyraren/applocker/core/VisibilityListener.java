/*
 * Listener that hides its target when the animation starts and shows it when the animation ends.
 * INVISIBLE keeps the target's layout space, so nearby views do not move while it is hidden;
 * cancel and repeat do nothing.
 */
package com.cyraren.applocker.core;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class VisibilityListener implements Animator.AnimatorListener {
    final BoostAnimHolder panel;
    final View target;

    VisibilityListener(BoostAnimHolder panel, View target) {
        this.panel = panel;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        target.setVisibility(View.INVISIBLE);
    }
}
