/*
 * Does the same as the internal-storage listener for the path it was given, but logs the
 * v8_fm_sd_storage event.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class SdStorageClickListener implements View.OnClickListener {
    final FileManagerMainActivity activity;
    final String storagePath;

    SdStorageClickListener(FileManagerMainActivity activity, String path) {
        this.activity = activity;
        this.storagePath = path;
    }

    public void onClick(View v) {
        activity.cdStorage(storagePath);

        EventLogger.logEvent(activity.getContext(), "v8_fm_sd_storage");
    }
}
