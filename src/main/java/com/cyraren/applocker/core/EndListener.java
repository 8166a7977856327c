package com.cyraren.applocker.core;

import com.nineoldandroids.animation.Animator;

/**
 * Reports only the start of phase 20. When the fade-out ends it stops the repeating spiral, whose
 * end ShowResultListener reports as the end of phase 20.
 */
class EndListener implements Animator.AnimatorListener {

    final BoostAnimHolder panel;

    EndListener(BoostAnimHolder panel) {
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
        this.panel.spiralBackground.stopAnimation();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(20, animator);
        }
    }
}
