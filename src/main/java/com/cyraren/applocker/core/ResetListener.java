/*
 * Listener that asks the panel to show its ad when the animation starts and makes the panel icon
 * visible again when it ends; cancel and repeat do nothing.
 */
package com.cyraren.applocker.core;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ResetListener implements Animator.AnimatorListener {

    final BoostAnimHolder panel;

    ResetListener(BoostAnimHolder panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.iconImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        panel.showAd();
    }
}
