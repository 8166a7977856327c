package com.cyraren.applocker.core;

import android.view.View;

import compat.anim.animation.BaseAnimator;

/**
 * When the show animation ends, reveals the progress, scroll and hint views and hides the footer.
 */
class ScrollAnimListener implements BaseAnimator.Listener {

    final ScrollHeader holder;

    ScrollAnimListener(ScrollHeader scrollHeader) {
        this.holder = scrollHeader;
    }

    @Override
    public void onCancel(BaseAnimator animator) {

    }

    @Override
    public void onRepeat(BaseAnimator animator) {

    }

    @Override
    public void onEnd(BaseAnimator animator) {
        final ResultPresenter.StepListener listener = this.holder.stepListener;
        holder.progressView.setVisibility(View.VISIBLE);
        holder.scrollView.setVisibility(View.VISIBLE);
        holder.hintView.setVisibility(View.VISIBLE);
        holder.footerView.setVisibility(View.GONE);
    }

    @Override
    public void onStart(BaseAnimator animator) {
        final ResultPresenter.StepListener listener = this.holder.stepListener;
    }
}
