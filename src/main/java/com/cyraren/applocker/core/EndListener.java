package com.cyraren.applocker.core;

import compat.anim.animation.BaseAnimator;

/**
 * Reports only the start of phase 20. The end of phase 20 is reported by ShowResultListener.
 */
class EndListener implements BaseAnimator.Listener {

    final BoostAnimHolder panel;

    EndListener(BoostAnimHolder panel) {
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

    }

    @Override
    public void onStart(BaseAnimator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(20, animator);
        }
    }
}
