/*
 * Sends debug, info and warn messages under the one "AppLock" tag, each prefixed with the class,
 * method, file and line of the code that called the logger. Nothing is written unless enabled is
 * set.
 */
package com.cyraren.applocker.util;

import android.util.Log;

/**
 * 
 * Logging helper class. Currently it just makes static access to Log class and uses consistent LOG label.
 * 
 */
public class AppLog {
	private static boolean enabled;

	public static void warn(String s) {
		if (enabled)
			Log.w("AppLock", formatMessage(null, s));
	}

	public static void info(String label, String s) {
		if (enabled)
			Log.i("AppLock", formatMessage(label, s));
	}

	private static String formatMessage(String label, String s) {
		if (label == null) {
			return "[PLACE] " + callerLocation() + "[MESSAGE] " + s + "\n ";
		} else {
			return "[PLACE] " + callerLocation() + "[" + label + "]" + s;
		}

	}

	public static void debug(String label, String message) {
		if (enabled)
			Log.d("AppLock", formatMessage(label, message));
	}

	private static String callerLocation() {
		// st[0] is this method, st[1] is formatMessage and st[2] is warn, info or debug, so st[3]
		// is their caller; a shorter stack gives an empty place.
		StackTraceElement[] st = new Throwable().getStackTrace();
		if (st.length > 3)
			return "at " + st[3].getClassName() + "." + st[3].getMethodName() + "(" + st[3].getFileName() + ":" + st[3].getLineNumber() + ")\n";
		else
			return "";
	}
}
