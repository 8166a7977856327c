/*
 * After the first global layout, copies the ShadowText's real width and height into its drawing
 * fields, refreshes its paints (resetting the number color), redraws, and unregisters so this runs
 * only once.
 */
package base.android.view;

import android.view.ViewTreeObserver;

class ShadowTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShadowText text;

    ShadowTextLayoutListener(ShadowText text) {
        this.text = text;
    }

    @Override
    public void onGlobalLayout() {
        text.viewWidth = text.getWidth();
        text.viewHeight = text.getHeight();
        text.refreshNumberPaint();
        text.refreshUnitPaint();
        text.invalidate();
        text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
