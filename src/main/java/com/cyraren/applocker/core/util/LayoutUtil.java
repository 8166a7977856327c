/*
 * Registers a GlobalLayoutListener holding the view and the task on the view's tree observer.
 */
package com.cyraren.applocker.core.util;

import android.view.View;

public class LayoutUtil {
	public static void runOnLayout(View view, Runnable runnable) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new GlobalLayoutListener(view, runnable));
	}
}
