/*
 * Runnable that sets the static failedAttempts counter of FloatingLockPatternActivity to zero,
 * which affects all instances.
 */
package com.cyraren.applocker.activity;

class ResetLockPatternCountRunnable implements Runnable {
	final FloatingLockPatternActivity activity;

	ResetLockPatternCountRunnable(FloatingLockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FloatingLockPatternActivity.failedAttempts = 0;
	}
}
