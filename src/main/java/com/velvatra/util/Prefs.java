/*
 * Thin wrapper over the default SharedPreferences for the context, reading ints and booleans and
 * writing booleans.
 */
package com.velvatra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, read and written by key.
 */
public class Prefs {
    private final SharedPreferences preferences;

    public Prefs(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so the value can be
        // read immediately but no success is reported.
        preferences.edit().putBoolean(key, value).apply();
    }
}
