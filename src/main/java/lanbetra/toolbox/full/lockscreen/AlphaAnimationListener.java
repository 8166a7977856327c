package lanbetra.toolbox.full.lockscreen;

import b.h.a.I;

import com.iconics.view.IconicsTextView;

/**
 * Applies each animated value to the target text's alpha, which produces the blink.
 */
class AlphaAnimationListener implements I.b_2 {

    final BatteryIndicatorViews views;
    final IconicsTextView textView;

    AlphaAnimationListener(BatteryIndicatorViews views, IconicsTextView textView) {
        this.views = views;
        this.textView = textView;
    }

    @Override
    public void a(I animator) {
        float alpha = ((Float) animator.n()).floatValue();
        textView.setAlpha(alpha);
    }
}
