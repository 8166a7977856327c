package com.cyraren.applocker.wifi;

import java.util.List;

/**
 * Registered on the combined slide-out animation. When it ends, the positions are passed on to
 * dismissPositions.
 */
class DismissEndListener extends b.h.a.b_2 {
    final CoolerAnimateDismissAdapter dismissAdapter;
    final List positions;

    DismissEndListener(CoolerAnimateDismissAdapter animateDismissAdapter, List list) {
        super();
        this.dismissAdapter = animateDismissAdapter;
        this.positions = list;
    }

    @Override
    public void d(b.h.a.a_2 valueAnimator) {
        this.dismissAdapter.dismissPositions(this.positions);
    }
}
