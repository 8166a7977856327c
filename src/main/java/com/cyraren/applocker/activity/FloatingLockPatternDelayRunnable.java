/*
 * Runnable that FloatingLockPatternListener posts after a pattern is entered; it clears the
 * pattern drawn on that listener's activity.
 */
package com.cyraren.applocker.activity;

class FloatingLockPatternDelayRunnable implements Runnable {
	final FloatingLockPatternListener listener;

	FloatingLockPatternDelayRunnable(FloatingLockPatternListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.patternView.clearPattern();
	}
}
