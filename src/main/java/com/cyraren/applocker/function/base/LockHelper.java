/*
 * Holds applyLockScreen, whose empty body means each call has no effect.
 */
package com.cyraren.applocker.function.base;

import android.app.Activity;

public class LockHelper {

	public static void applyLockScreen(Activity activity) {
	}
}
