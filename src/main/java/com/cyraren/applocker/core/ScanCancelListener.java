package com.cyraren.applocker.core;

import compat.anim.animation.BaseAnimator;

/**
 * Reports only the start of phase 21; nothing is reported on end or cancel.
 */
class ScanCancelListener implements BaseAnimator.Listener {
    final BoostAnimHolder panel;

    ScanCancelListener(BoostAnimHolder panel) {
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
    }

    @Override
    public void onStart(BaseAnimator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(21, animator);
        }
    }
}
