/*
 * Finishes a dismiss: when the combined slide-out animator ends, it passes the stored positions to
 * the adapter's dismissPositions, which sorts them in descending order and calls the dismiss
 * callback.
 */
package com.cyraren.applocker.wifi;

import java.util.List;

class DismissEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final CoolerAnimateDismissAdapter dismissAdapter;
    final List positions;

    DismissEndListener(CoolerAnimateDismissAdapter animateDismissAdapter, List list) {
        super();
        this.dismissAdapter = animateDismissAdapter;
        this.positions = list;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator valueAnimator) {
        this.dismissAdapter.dismissPositions(this.positions);
    }
}
