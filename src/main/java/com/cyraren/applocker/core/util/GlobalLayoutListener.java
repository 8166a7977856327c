/*
 * One-shot listener: it waits for the view's first global layout and then runs a runnable.
 */
package com.cyraren.applocker.core.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs the runnable once, on the first global layout of the view, then removes itself.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final View view;

	final Runnable runnable;

	GlobalLayoutListener(View view, Runnable runnable) {
		this.view = view;
		this.runnable = runnable;
	}

	@Override
	public void onGlobalLayout() {
		// Removing before running means a layout caused by the runnable cannot call it a second
		// time.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		runnable.run();
	}
}
