/*
 * Finishes a hide animation: the layout's shown flag is cleared and the layout made INVISIBLE only
 * at the end, so it stays on screen while the animation plays.
 */
package base.android.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RevealHideListener extends AnimatorListenerAdapter {
    final RevealLayout layout;

    RevealHideListener(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.mIsContentShown = false;
        layout.setVisibility(View.INVISIBLE);
    }
}
