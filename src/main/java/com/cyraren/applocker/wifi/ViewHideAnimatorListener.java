package com.cyraren.applocker.wifi;

import android.view.View;

class ViewHideAnimatorListener implements b.h.a.a_2.a_3 {

    final CoolerDismissAdapter owner;
    final View view;

    ViewHideAnimatorListener(CoolerDismissAdapter owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void a(b.h.a.a_2 animation) {
    }

    /**
     * INVISIBLE rather than GONE, so the row keeps its space in the layout after sliding out.
     */
    @Override
    public void d(b.h.a.a_2 animation) {
        view.setVisibility(View.INVISIBLE);
        b.h.c.a_2.b(view, 0);
    }

    @Override
    public void b(b.h.a.a_2 animation) {
    }

    @Override
    public void c(b.h.a.a_2 animation) {
    }
}
