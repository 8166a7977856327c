package base.android.view;

import android.view.View;

import lib.anim.core.AnimatorBase;
import lib.anim.core.AnimatorListenerBase;

class RevealShowListener extends AnimatorListenerBase {
    final RevealLayout layout;
    RevealShowListener(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(AnimatorBase animation) {
        super.onAnimationStart(animation);
        // Shown at start so the reveal animation is visible while it runs.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(AnimatorBase animation) {
        super.onAnimationEnd(animation);
        // Set only at the end, so it stays false during the animation.
        layout.mIsContentShown = true;
    }
}
