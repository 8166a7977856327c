/*
 * Chains ListDismissAnimator's two dismiss stages. When a row's slide-out ends, it passes the same
 * view and position to collapseView, which starts the height collapse.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import lib.animation.core.AnimListenerAdapter;
import lib.animation.core.BaseAnimator;

class ViewCollapseListener extends AnimListenerAdapter {
    final ListDismissAnimator owner;
    final View view;
    final int position;

    ViewCollapseListener(ListDismissAnimator owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(BaseAnimator animator) {
        this.owner.collapseView(this.view, this.position);
    }
}
