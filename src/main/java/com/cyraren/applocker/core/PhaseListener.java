package com.cyraren.applocker.core;

import compat.anim.animation.BaseAnimator;

/**
 * Reports the start and end of phase 10 when the panel has a step listener.
 */
class PhaseListener implements BaseAnimator.Listener {

    final BoostAnimHolder panel;

    PhaseListener(BoostAnimHolder panel) {
        this.panel = panel;
    }

    @Override
    public void onCancel(BaseAnimator animator) {

    }

    @Override
    public void onRepeat(BaseAnimator animator) {

    }

    @Override
    public void onEnd(BaseAnimator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepEnd(10, animator);
        }
    }

    @Override
    public void onStart(BaseAnimator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(10, animator);
        }
    }

}
