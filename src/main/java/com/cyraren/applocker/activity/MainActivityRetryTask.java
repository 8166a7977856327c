/*
 * When run, calls resetDots on the MainActivity it was built with.
 */
package com.cyraren.applocker.activity;

class MainActivityRetryTask implements Runnable {
	final MainActivity activity;

	MainActivityRetryTask(final MainActivity _activity) {
		activity = _activity;
	}

	@Override
	public void run() {
		 activity.resetDots();
	}
}
