/*
 * Ends each row's slide-out by making its view invisible, which keeps its place in the layout, and
 * moving its horizontal translation back to 0 so the view is not left shifted off screen when
 * shown again.
 */
package com.cyraren.applocker.wifi;

import android.view.View;

class ViewHideAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final CoolerDismissAdapter owner;
    final View view;

    ViewHideAnimatorListener(CoolerDismissAdapter owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        view.setVisibility(View.INVISIBLE);
        com.nineoldandroids.view.ViewHelper.setTranslationX(view, 0);
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }
}
