/*
 * Ends a CoolerDismissAdapter slide-out: when the animation set finishes, the positions captured
 * in animateDismiss go to deletePositions, which reports them highest first.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;

class DismissAnimatorListener extends AnimatorListenerAdapter {
    final CoolerDismissAdapter adapter;
    final List items;

    DismissAnimatorListener(CoolerDismissAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.adapter.deletePositions(this.items);
    }
}
