/*
 * Restarts an animator each time it ends, with a flag that stops the loop after a cancel.
 */
package com.cyraren.applocker.activity;

import android.animation.Animator;

/**
 * Keeps the home circles turning: when the set of rotations ends, it is started again, unless
 * the set was cancelled or the screen is finishing.
 */
class MainPageAnimatorListener implements Animator.AnimatorListener {
    final MainPageActivity activity;
    /**
     * Set by a cancel and cleared by the next start, because an Animator reports onAnimationEnd
     * right after onAnimationCancel.
     */
    private boolean cancelled;

    MainPageAnimatorListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && !activity.isFinishing()) {
            // Restarting here begins the next cycle, which calls onAnimationStart and clears the
            // flag again.
            animation.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
