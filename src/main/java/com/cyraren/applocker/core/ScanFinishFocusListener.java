/*
 * Reports phase 40 to the panel's step listener and adjusts the spiral around it. At the start it
 * sends onStepStart and then sets the spiral's focus background to transparent. At the end it
 * sends onStepEnd and only then makes the spiral visible.
 */
package com.cyraren.applocker.core;

import android.graphics.Color;
import android.view.View;

import com.nineoldandroids.animation.Animator;

class ScanFinishFocusListener implements Animator.AnimatorListener {

    final BoostAnimHolder panel;

    ScanFinishFocusListener(BoostAnimHolder panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepEnd(40, animator);
        }

        // Set after the listener is notified, so onStepEnd(40) still sees the spiral's earlier
        // visibility.
        panel.spiralBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(40, animator);
        }

        // The step listener is notified first, so it runs before the focus background is cleared.
        panel.spiralBackground.setFocusBackgroundColor(Color.TRANSPARENT);
    }
}
