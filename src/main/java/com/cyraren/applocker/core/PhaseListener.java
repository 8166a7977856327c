/*
 * Reports phase 10 to the panel's step listener: onStepStart when the animation starts and
 * onStepEnd when it ends. The listener is read at each callback, so one that is set or cleared
 * while the animation runs is respected, and a null listener is skipped.
 */
package com.cyraren.applocker.core;

import com.nineoldandroids.animation.Animator;

class PhaseListener implements Animator.AnimatorListener {

    final BoostAnimHolder panel;

    PhaseListener(BoostAnimHolder panel) {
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
            listener.onStepEnd(10, animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(10, animator);
        }
    }

}
