package com.cyraren.applocker.wifi;

import android.view.View;

/**
 * Attached to each row's slide animation. When the animation ends, the row is hidden and moved
 * back.
 */
class HideViewListener implements b.h.a.a_2.a_3 {
    final CoolerAnimateDismissAdapter dismissAdapter;
    final View view;

    HideViewListener(CoolerAnimateDismissAdapter animateDismissAdapter, View view) {
        this.dismissAdapter = animateDismissAdapter;
        this.view = view;
    }

    @Override
    public void a(b.h.a.a_2 valueAnimator) {
    }

    @Override
    public void d(b.h.a.a_2 valueAnimator) {
        // Hide the slid-out view and reset its horizontal offset
        this.view.setVisibility(4);
        b.h.c.a_2.b(this.view, 0.0f);
    }

    @Override
    public void b(b.h.a.a_2 valueAnimator) {
    }

    @Override
    public void c(b.h.a.a_2 valueAnimator) {
    }
}
