/*
 * Named settings stored in the default shared preferences through the PrefsUtil helpers, each with
 * a fixed default that is used when the key has never been written. Getters and setters share one
 * key constant, so a value stored by a setter is what the matching getter reads. The boost level,
 * GC, cache and message flags are only read here. A null context makes every getter return its
 * default and every setter do nothing.
 */
package com.cyraren.applocker.util;

import android.content.Context;

public class AppSettings extends PrefsUtil {
	public static String sendMessageKey = "key_send_message";
	public static String boostLevelKey = "key_boost_level";
	public static String boostWithGcKey = "key_boost_with_gc";
	public static String boostWithCleanCacheKey = "key_boost_with_clean_cache";
	public static String chargingScreenBoostKey = "key_charging_screen_boost";
	public static String smartChargeKey = "key_smart_charge";
	public static String smartChargeOverchargeKey = "key_smart_charge_overcharge";
	public static String powerConnectedKey = "key_power_connected";
	public static String totalCleanedKey = "key_total_cleaned";

	/**
	 * Reads the stored total, 0 if absent, and writes the sum back; for example, a stored 1200
	 * plus 300 stores 1500.
	 */
	public static void addTotalCleaned(Context context, long value) {
		setTotalCleaned(context, getTotalCleaned(context) + value);
	}

	public static void setTotalCleaned(Context context, long value) {
		PrefsUtil.putLong2(context, totalCleanedKey, value);
	}

	public static void setPowerConnected(Context context, boolean value) {
		PrefsUtil.putBoolean2(context, powerConnectedKey, value);
	}

	public static void setSmartCharge(Context context, boolean value) {
		PrefsUtil.putBoolean2(context, smartChargeKey, value);
	}

	public static boolean isPowerConnected(Context context) {
		// Defaults to true, so until a state is stored the power counts as connected.
		return PrefsUtil.getBoolean2(context, powerConnectedKey, true);
	}

	public static boolean isSmartCharge(Context context) {
		// Smart charge is off until something stores true.
		return PrefsUtil.getBoolean2(context, smartChargeKey, false);
	}

	public static long getTotalCleaned(Context context) {
		return PrefsUtil.getLong2(context, totalCleanedKey, 0L);
	}

	public static boolean isBoostWithCleanCache(Context context) {
		return PrefsUtil.getBoolean2(context, boostWithCleanCacheKey, true);
	}

	public static boolean isBoostWithGc(Context context) {
		return PrefsUtil.getBoolean2(context, boostWithGcKey, true);
	}

	public static boolean isSendMessage(Context context) {
		return PrefsUtil.getBoolean2(context, sendMessageKey, false);
	}

	public static void setChargingScreenBoost(Context context, boolean value) {
		PrefsUtil.putBoolean2(context, chargingScreenBoostKey, value);
	}

	public static boolean isChargingBoostEnabled(Context context) {
		// Defaults to true when never stored; the charging screen's disable dialog stores false.
		return PrefsUtil.getBoolean2(context, chargingScreenBoostKey, true);
	}

	public static int getBoostLevel(Context context) {
		// Level 1 when nothing is stored; this class has no setter for the key.
		return PrefsUtil.getInt2(context, boostLevelKey, 1);
	}

	/**
	 * Returns false whatever the context and reads no preference.
	 */
	public static boolean isChargingOptionEnabled(Context context) {
		return false;
	}

	public static boolean isSmartChargeOvercharge(Context context) {
		// Overcharge handling counts as on until false is stored.
		return PrefsUtil.getBoolean2(context, smartChargeOverchargeKey, true);
	}

	public static void setSmartChargeOvercharge(Context context, boolean value) {
		PrefsUtil.putBoolean2(context, smartChargeOverchargeKey, value);
	}
}
