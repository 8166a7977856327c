package com.cyraren.applocker.core;

import android.view.View;

import compat.anim.animation.BaseAnimator;

class ShowResultListener implements BaseAnimator.Listener {
    final BoostAnimHolder panel;

    ShowResultListener(BoostAnimHolder panel) {
        this.panel = panel;
    }

    @Override
    public void onCancel(BaseAnimator animator) {

    }

    @Override
    public void onRepeat(BaseAnimator animator) {

    }

    /**
     * Ends phase 20: reports it, shows the content layout, then starts the repeating icon loop
     * with an immediate handler message.
     */
    @Override
    public void onEnd(BaseAnimator animator) {
        final ResultPresenter.StepListener listener = this.panel.stepListener;
        if (null != listener) {
            listener.onStepEnd(20, animator);
        }

        this.panel.contentLayout.setVisibility(View.VISIBLE);

        panel.handler.sendEmptyMessage(0);
    }

    @Override
    public void onStart(BaseAnimator animator) {
    }
}
