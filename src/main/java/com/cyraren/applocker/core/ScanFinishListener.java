package com.cyraren.applocker.core;

import android.view.View;

import compat.anim.animation.BaseAnimator;

/**
 * Reports the start and end of phase 30 when a step listener is set. At the end it shows the
 * spiral background whether or not a listener exists.
 */
class ScanFinishListener implements BaseAnimator.Listener {

    final BoostAnimHolder panel;

    ScanFinishListener(BoostAnimHolder panel) {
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
            listener.onStepEnd(30, animator);
        }

        panel.spiralBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart(BaseAnimator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(30, animator);
        }
    }
}
