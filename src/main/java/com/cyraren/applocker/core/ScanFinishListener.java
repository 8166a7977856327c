/*
 * Reports phase 30 to the panel's step listener, skipping a null one, and makes the spiral visible
 * once the animation ends. onStepEnd is called before the spiral is shown, so the listener still
 * sees its earlier visibility.
 */
package com.cyraren.applocker.core;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ScanFinishListener implements Animator.AnimatorListener {

    final BoostAnimHolder panel;

    ScanFinishListener(BoostAnimHolder panel) {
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
            listener.onStepEnd(30, animator);
        }

        panel.spiralBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(30, animator);
        }
    }
}
