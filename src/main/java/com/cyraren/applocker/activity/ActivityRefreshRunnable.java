package com.cyraren.applocker.activity;

/**
 * Clears the pattern on activity.activity.patternView when run.
 */
class ActivityRefreshRunnable implements Runnable {
	final private PatternEventHandler activity;

	ActivityRefreshRunnable(PatternEventHandler activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.activity.patternView.clearPattern();
	}
}
