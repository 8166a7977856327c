/*
 * Makes the RevealLayout visible as the show animation starts, so the animation can be seen, but
 * sets its shown flag only when the animation ends, so the flag stays false while it plays.
 */
package base.android.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RevealShowListener extends AnimatorListenerAdapter {
    final RevealLayout layout;
    RevealShowListener(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.mIsContentShown = true;
    }
}
