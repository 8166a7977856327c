/*
 * Reports the start of phase 21 to the panel's step listener, skipping a null one. The end, cancel
 * and repeat callbacks send no report, so no onStepEnd(21) comes from this listener.
 */
package com.cyraren.applocker.core;

import com.nineoldandroids.animation.Animator;

class ScanCancelListener implements Animator.AnimatorListener {
    final BoostAnimHolder panel;

    ScanCancelListener(BoostAnimHolder panel) {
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
    }

    @Override
    public void onAnimationStart(Animator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(21, animator);
        }
    }
}
