/*
 * Wrappers over the default shared preferences that tolerate null: a null context or key makes a
 * write do nothing and a read return the caller's default. Writes use commit, which stores
 * synchronously; its success result is dropped.
 */
package com.cyraren.applocker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtil {

	public static SharedPreferences getDefaultPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void putBoolean2(Context context, String key, boolean value) {
		if (context == null || key == null) {
			return;
		}
		getDefaultPrefs(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
		if (context == null || key == null) {
			return defaultValue;
		}
		// If the key holds another type, SharedPreferences throws ClassCastException here instead
		// of returning the default.
		return getDefaultPrefs(context).getBoolean(key, defaultValue);
	}

	public static void putLong2(Context context, String key, long value) {

		if (context == null || key == null) {
			return;
		}
		getDefaultPrefs(context).edit().putLong(key, value).commit();
	}

	public static int getInt2(Context context, String key, int defaultInt) {
		if (context == null || key == null) {
			return defaultInt;
		}
		return getDefaultPrefs(context).getInt(key, defaultInt);
	}

	public static long getLong2(Context context, String key, long defaultLong) {
		if (context == null || key == null) {
			return defaultLong;
		}
		return getDefaultPrefs(context).getLong(key, defaultLong);
	}
}
