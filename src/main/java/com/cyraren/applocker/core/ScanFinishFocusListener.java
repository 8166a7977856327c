package com.cyraren.applocker.core;

import android.graphics.Color;
import android.view.View;

import compat.anim.animation.BaseAnimator;

/**
 * Reports phase 40 like the phase 30 listener does. At the end it shows the spiral background
 * whether or not a listener is set.
 */
class ScanFinishFocusListener implements BaseAnimator.Listener {

    final BoostAnimHolder panel;

    ScanFinishFocusListener(BoostAnimHolder panel) {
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
            listener.onStepEnd(40, animator);
        }

        panel.spiralBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart(BaseAnimator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepStart(40, animator);
        }

        // The focus background colour is set to transparent when the phase starts.
        panel.spiralBackground.setFocusBackgroundColor(Color.TRANSPARENT);
    }
}
