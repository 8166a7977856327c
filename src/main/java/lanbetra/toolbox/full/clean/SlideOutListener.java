/*
 * Animator listener that resets a row view once its slide-out animation finishes.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Attached to each row's slide-out. When it ends, the row is hidden and moved back, so the view
 * can be reused once its position is deleted.
 */
class SlideOutListener extends AnimatorListenerAdapter {
    final CoolerDismissAdapter adapter;
    final View view;

    SlideOutListener(CoolerDismissAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.INVISIBLE);
        // Putting translationX back to 0 returns the view to where layout placed it, so a reused
        // row does not show up shifted.
        this.view.setTranslationX(0.0f);
    }
}
