package com.cyraren.applocker.util;

import base.android.BaseApplication;

public class Throttle {
	/**
	 * Acquires permission to perform throttled action after every timeMinutes interval.
	 * 
	 * @param timeMinutes
	 *            minimum interval in minutes.
	 * @param key
	 *            Must be unique for every throttled action. For example can be action name.
	 * @return true if the action may be performed now.
	 */
	public static boolean tryAcquire(int timeMinutes, String key) {
		boolean acquired = false;
		try {
			long millis = System.currentTimeMillis();
			long lastEventMillis = 0;
			// An unseen key reads 0, so the first call for a key is allowed.
			lastEventMillis = BaseApplication.getInstance().getLong(key, 0L);

			// Long math avoids int overflow: 30 minutes gives 1,800,000 ms. The test is strictly
			// greater, so a call exactly at the interval is refused.
			if (millis - lastEventMillis > timeMinutes * 60000L) {
				// The time is stored only on success, so refused calls do not push the window
				// forward.
				BaseApplication.getInstance().putLong(key, millis);
				acquired = true;
			}
		} catch (Throwable e) {
		}
		// Any failure while reading or writing the stored time yields false.
		return acquired;
	}

}
