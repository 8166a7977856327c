/*
 * When run, sets the static MainActivity.failCount to zero, a value every MainActivity instance
 * shares.
 */
package com.cyraren.applocker.activity;

/**
 * Resets the failure count of MainActivity.
 */
class ResetErrorCountTask implements Runnable {
	final MainActivity activity;

	ResetErrorCountTask(final MainActivity _activity) {
		activity = _activity;
	}

	@Override
	public void run() {
		 MainActivity.failCount = 0;
	}
}
