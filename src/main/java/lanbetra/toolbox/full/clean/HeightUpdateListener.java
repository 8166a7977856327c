/*
 * Drives a row's height during a ListDismissAnimator collapse. On each frame it writes the
 * animated integer into the shared LayoutParams and reapplies them, for example 120, 90, and so on
 * down to 1 px.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;
import android.view.ViewGroup;

import lib.animation.core.ValueAnim;

class HeightUpdateListener implements ValueAnim.UpdateListener {
    final ListDismissAnimator owner;
    final ViewGroup.LayoutParams params;
    final View view;

    HeightUpdateListener(ListDismissAnimator owner, ViewGroup.LayoutParams params, View view) {
        this.owner = owner;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnim animation) {
        this.params.height = ((Integer) animation.getAnimatedValue()).intValue();
        this.view.setLayoutParams(this.params);
    }
}
