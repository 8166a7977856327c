/*
 * Runnable that finishes the BoostActivity it holds; any delay comes from whoever posts it.
 */
package com.cyraren.applocker.activity;

class BoostFinishRunnable implements Runnable {
	final private  BoostActivity activity;

	BoostFinishRunnable(BoostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
