/*
 * Runnable that finishes the CleanActivity it holds; any delay comes from whoever posts it.
 */
package com.cyraren.applocker.activity;

class CleanFinishRunnable implements Runnable {
	final private CleanActivity activity;

	CleanFinishRunnable(CleanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
