/*
 * Listener for one icon flight. Its c callback makes the given view VISIBLE, and its d callback
 * sets it to INVISIBLE, which, unlike GONE, keeps its space in the layout.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class ViewVisibilityListener implements b.h.a.a_2.a_3 {
    final BoostHeaderView host;
    final View view;

    ViewVisibilityListener(BoostHeaderView host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void a(b.h.a.a_2 animation) {
    }

    @Override
    public void b(b.h.a.a_2 animation) {
    }

    @Override
    public void c(b.h.a.a_2 animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void d(b.h.a.a_2 animation) {
        view.setVisibility(View.INVISIBLE);
    }

}
