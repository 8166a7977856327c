/*
 * End listener for the slide-in built by ScrollHeader.createShowAnimator. When that animation
 * finishes it shows the progress, scroll and hint views and hides the footer; neither callback
 * notifies the step listener.
 */
package com.cyraren.applocker.core;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ScrollAnimListener implements Animator.AnimatorListener {

    final ScrollHeader holder;

    ScrollAnimListener(ScrollHeader scrollHeader) {
        this.holder = scrollHeader;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        final ResultPresenter.StepListener listener = this.holder.stepListener;
        // Changes happen only at the end, so the views keep their previous visibility while the
        // slide-in runs.
        holder.progressView.setVisibility(View.VISIBLE);
        holder.scrollView.setVisibility(View.VISIBLE);
        holder.hintView.setVisibility(View.VISIBLE);
        holder.footerView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        final ResultPresenter.StepListener listener = this.holder.stepListener;
    }
}
