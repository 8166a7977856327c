/*
 * Preference listener bound to a StorageListFragment whose callback does nothing, so registering
 * it has no effect when preferences change.
 */
package com.velvatra.occupancy;

import android.content.SharedPreferences;

class StoragePrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final StorageListFragment fragment;

    StoragePrefListener(StorageListFragment storageListFragment) {
        fragment = storageListFragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s) {
        // Preference changes are ignored.
    }
}
