/*
 * End listener that closes phase 20. When the animation ends it reports onStepEnd(20), reveals the
 * content layout and sends message 0 to the panel's handler; the start, cancel and repeat
 * callbacks do nothing.
 */
package com.cyraren.applocker.core;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShowResultListener implements Animator.AnimatorListener {
    final BoostAnimHolder panel;

    ShowResultListener(BoostAnimHolder panel) {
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
            listener.onStepEnd(20, animator);
        }

        this.panel.contentLayout.setVisibility(View.VISIBLE);

        // Sent with no delay after the content is shown; UpdateHandler reposts this message every
        // second, and ResultPresenter.release removes it from the same handler.
        panel.handler.sendEmptyMessage(0);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
