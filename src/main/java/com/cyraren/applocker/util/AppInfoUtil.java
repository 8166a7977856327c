/*
 * Package queries through the PackageManager that never throw. Each lookup catches any exception,
 * logs it through logError and returns a fallback value instead: isSystemApp falls back to true,
 * getApplicationInfoOrNull and getVersionName to null, and getAppLabel to an empty string.
 */
package com.cyraren.applocker.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppInfoUtil {
	public static final String TAG = "l";

	public static boolean isSystemApp(Context context, String pkg) {
		try {
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkg, 0);
			// FLAG_SYSTEM is the lowest bit, so masking and comparing with 1 tests just that bit;
			// for example, flags 0x81 gives 1, which returns true.
			return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
		} catch (Exception e) {
			AppInfoUtil.logError(TAG, e);
		}
		// Reached only when the lookup threw, for example for a package that isn't installed.
		return true;
	}

	public static ApplicationInfo getApplicationInfoOrNull(Context context, String pkg) {
		try {
			return context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			logError(TAG, e);
		}
		return null;
	}

	public static String getCurrentVersionName(Context context) {
		String version;
		// Null when the app's own package info can't be read.
		version = AppInfoUtil.getVersionName(context, context.getPackageName());
		return version;
	}

	public static String getVersionName(Context context, String pkg) {
		try {
			return context.getPackageManager().getPackageInfo(pkg, 0).versionName;
		} catch (Exception e) {
			logError(TAG, e);
		}
		return null;
	}

	public static void logError(String tag, Exception e) {
		e.printStackTrace();
		Log.e(tag, e.toString());
	}

	public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
		String label = "";
		try {
			label = applicationInfo.loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return label;
	}
}
