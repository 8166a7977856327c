/*
 * After the first global layout, copies the view's size and its bottom and top edges into its
 * fields, has it measure number and unit, redraws, then unregisters itself so this runs once.
 */
package base.android.view;

import android.view.ViewTreeObserver;

class ShadowDigitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShadowDigitView view;

    ShadowDigitLayoutListener(ShadowDigitView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.viewWidth = view.getWidth();
        view.viewHeight = view.getHeight();
        view.scratchY = view.getBottom();
        view.scratchX = view.getTop();
        view.measureNumber();
        view.measureUnit();
        view.invalidate();
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
