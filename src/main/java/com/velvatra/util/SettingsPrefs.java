/*
 * Adds nothing to Prefs; both read and write the same default shared preferences.
 */
package com.velvatra.util;

import android.content.Context;

/**
 * The same default shared preferences as Prefs, under the name the settings code uses.
 */
public class SettingsPrefs extends Prefs {

    public SettingsPrefs(Context context) {
        super(context);
    }
}
