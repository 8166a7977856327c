/*
 * Takes each animation frame's value, logs it, and sets it as the SpiralBackground focus radius.
 */
package lanbetra.toolbox.full.boost.widget;

import com.nineoldandroids.animation.ValueAnimator;

import logging.core.util.Logger;

class SpiralBackgroundAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SpiralBackground background;

    SpiralBackgroundAnimatorListener(SpiralBackground background) {
        this.background = background;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs an animator that produces Float values, such as one built with ofFloat;
        // any other type throws ClassCastException.
        float value = (Float) animator.getAnimatedValue();
        Logger.debug("Bg", "onAnimationUpdate " + value);
        this.background.setFocusRadius(value);
    }
}
