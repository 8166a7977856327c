/*
 * Runnable that builds the dismiss animation for a list of items and keeps the returned animator
 * on the clean screen, so other code in AClean can reach it through mAnimatorSet.
 */
package lanbetra.toolbox.full.clean;

import java.util.ArrayList;

class AnimatorSetRunnable implements Runnable {
    final AClean clean;
    final ArrayList items;
    final CoolerDismissAdapter animatorBuilder;

    AnimatorSetRunnable(AClean clean, CoolerDismissAdapter animatorBuilder, ArrayList items) {
        this.clean = clean;
        this.animatorBuilder = animatorBuilder;
        this.items = items;
    }

    @Override
    public void run() {
        // Each run replaces the animator stored earlier.
        this.clean.mAnimatorSet = this.animatorBuilder.animateDismiss(this.items);
    }
}
