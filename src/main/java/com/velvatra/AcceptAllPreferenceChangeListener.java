/*
 * Preference change listener whose onPreferenceChange returns true for every change, so Android
 * stores each new value as given. It also keeps the activity it was built with.
 */
package com.velvatra;

import android.preference.Preference;
import android.preference.PreferenceActivity;

class AcceptAllPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferenceActivity activity;

    AcceptAllPreferenceChangeListener(PreferenceActivity preferenceActivity) {
        this.activity = preferenceActivity;
    }

    public boolean onPreferenceChange(Preference preference, Object o) {
        return true;
    }
}
