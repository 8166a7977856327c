package lanbetra.toolbox.full.clean;

import android.view.animation.Animation;

/**
 * Animation listener that turns the toolbar's second button back on when the animation ends. The
 * start and repeat callbacks do nothing.
 */
class ToolbarAnimationListener implements Animation.AnimationListener {
    final AClean.ToolbarAnimTask handler;

    ToolbarAnimationListener(AClean.ToolbarAnimTask task) {
        this.handler = task;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The button is enabled only at the end, so it stays in its prior state while the
        // animation plays.
        ToolbarHelper.setButton2Enabled(this.handler.clean.toolbar_ll, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
