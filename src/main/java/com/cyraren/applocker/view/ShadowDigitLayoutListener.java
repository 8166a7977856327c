/*
 * Runs once after a global layout of a ShadowDigitView: copies the view's size and edge positions
 * into its fields, recomputes number and unit bounds from them, requests a redraw, then
 * unregisters itself so later layouts skip the work.
 */
package com.cyraren.applocker.view;

import android.view.ViewTreeObserver;

class ShadowDigitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShadowDigitView view;
    
    ShadowDigitLayoutListener(ShadowDigitView shadow) {
    	this.view = shadow;
    }
    
	@Override
	public void onGlobalLayout() {
		view.viewWidth = view.getWidth();
		view.viewHeight = view.getHeight();
		view.topInset = view.getBottom();
		view.leftInset = view.getTop();
		view.updateNumberBounds();
		view.updateUnitBounds();
		view.invalidate();
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
