/*
 * Runnable that sets the static wrongAttempts counter on LockPatternActivity back to zero.
 */
package com.cyraren.applocker.activity;

class ResetLockCounterTask implements Runnable {

	final LockPatternActivity activity;

	ResetLockCounterTask(LockPatternActivity lockpatternactivity) {
		activity = lockpatternactivity;
	}

	@Override
	public void run() {
		LockPatternActivity.wrongAttempts = 0;
	}
}
