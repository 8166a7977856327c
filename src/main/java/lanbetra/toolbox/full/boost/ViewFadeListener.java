/*
 * Listener for the run built by BoostPlusViewHolder.createAnimator. Only callback c acts: it shows
 * the loading, scroll and icon views and hides the footer. Callbacks a, b and d have empty bodies.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class ViewFadeListener implements b.h.a.a_2.a_3 {
    final BoostPlusViewHolder holder;
    ViewFadeListener(BoostPlusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(b.h.a.a_2 animation) {

    }

    @Override
    public void d(b.h.a.a_2 animation) {

    }

    @Override
    public void c(b.h.a.a_2 animation) {
        holder.loadingView.setVisibility(View.VISIBLE);
        holder.scrollView.setVisibility(View.VISIBLE);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.footerView.setVisibility(View.GONE);
    }

    @Override
    public void b(b.h.a.a_2 animation) {

    }
}
