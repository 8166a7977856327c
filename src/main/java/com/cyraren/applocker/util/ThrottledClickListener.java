package com.cyraren.applocker.util;

import android.view.View;

import java.util.Calendar;

/**
 * Throttle view clicks, ignore all that occur within 1 second of the last handled one.
 * 
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
	private static final int MILLISECONDS_THROTTLE = 1000;
	/**
	 * Kept per instance, so separate listeners throttle separately; the initial 0 lets the first
	 * click through.
	 */
	private long lastClickTime = 0;

	/**
	 * Handle view clicks.
	 * 
	 * @param view view object.
	 */
	@Override
	public void onClick(View view) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// The test is strictly greater, so a click exactly 1000 ms later is dropped. Dropped
		// clicks do not reset the timer.
		if (currentTime - lastClickTime > MILLISECONDS_THROTTLE) {
			lastClickTime = currentTime;
			onThrottledClick(view);
		}
	}

	/**
	 * Implement this method instead of onClick().
	 * 
	 * @param view clicked view.
	 */
	protected abstract void onThrottledClick(View view);
}
