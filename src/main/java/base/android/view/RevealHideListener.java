package base.android.view;

import android.view.View;

import lib.anim.core.AnimatorBase;
import lib.anim.core.AnimatorListenerBase;

class RevealHideListener extends AnimatorListenerBase {
    final RevealLayout layout;

    RevealHideListener(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(AnimatorBase animation) {
        super.onAnimationEnd(animation);
        // Hidden only after the animation ends, so the hide animation stays visible. INVISIBLE
        // keeps the layout space.
        layout.mIsContentShown = false;
        layout.setVisibility(View.INVISIBLE);
    }
}
