/*
 * Tints the window icon with the active color when an animation starts. At the end it advances the
 * window's icon index and loads the URL at the new index into the icon view.
 */
package lanbetra.toolbox.full.boost;

import com.nineoldandroids.animation.Animator;

import base.util.ui.loader.source.ImageLoader;

class BoostPlusImageLoadListener implements Animator.AnimatorListener {
    final BoostPlusAnimWindow window;
    BoostPlusImageLoadListener(BoostPlusAnimWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        window.advanceIcon();
        // This check stops loading when no URL list is set or when advanceIcon has moved past the
        // last entry.
        if (window.iconUrls != null && window.iconIndex < window.iconUrls.size()) {
            ImageLoader.getInstance(window.getContext())
                    .loadRequest((String) window.iconUrls.get(window.iconIndex))
                    .into(window.iconView);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        window.iconView.setColorFilter(window.getActiveColor());
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
