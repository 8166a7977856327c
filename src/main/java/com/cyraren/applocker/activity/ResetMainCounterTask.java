/*
 * Runnable that sets MainActivity's static failCount back to zero.
 */
package com.cyraren.applocker.activity;

class ResetMainCounterTask implements Runnable {

	final MainActivity activity;

	ResetMainCounterTask(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public void run() {
		MainActivity.failCount = 0;
	}
}
