/*
 * Per-view listener for the slide-out built by CoolerAnimateDismissAdapter. When a view's slide
 * ends, it makes the view invisible (visibility 4 is View.INVISIBLE, which keeps its space in the
 * layout) and puts its x offset back to 0, so the view is not left shifted when shown again.
 * Start, repeat and cancel do nothing.
 */
package com.cyraren.applocker.wifi;

import android.view.View;

class HideViewListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final CoolerAnimateDismissAdapter dismissAdapter;
    final View view;

    HideViewListener(CoolerAnimateDismissAdapter animateDismissAdapter, View view) {
        this.dismissAdapter = animateDismissAdapter;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator valueAnimator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator valueAnimator) {
        // Hide the slid-out view and reset its horizontal offset
        this.view.setVisibility(4);
        com.nineoldandroids.view.ViewHelper.setTranslationX(this.view, 0.0f);
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator valueAnimator) {
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator valueAnimator) {
    }
}
