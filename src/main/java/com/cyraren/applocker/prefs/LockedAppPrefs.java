/*
 * Singleton created on first use that wraps the locked_app_list_sp preferences file, opened for
 * private multi-process access, with a guarded string read.
 */
package com.cyraren.applocker.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LockedAppPrefs {

	private static LockedAppPrefs instance;
	private static Object LOCK = new Object();

	private SharedPreferences prefs = null;

	private LockedAppPrefs(Context context) {
		this.prefs = context.getSharedPreferences("locked_app_list_sp",
				Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}

	/**
	 * A null context returns the current instance, which stays null until some call passes a
	 * context. The instance is created once, under LOCK.
	 */
	public static LockedAppPrefs getInstance(Context context) {
		if (context == null) {
			return instance;
		}
		synchronized (LOCK) {
			if (instance == null) {
				instance = new LockedAppPrefs(context);
			}
		}
		return instance;
	}

	/**
	 * Returns null when the key is empty or the default is null; otherwise returns the stored
	 * value or the default.
	 */
	public String getString(String key, String v) {
		if (!TextUtils.isEmpty(key) && v != null) {
			return getPrefs().getString(key, v);
		}
		return null;
	}

	private SharedPreferences getPrefs() {
		return prefs;
	}
}
