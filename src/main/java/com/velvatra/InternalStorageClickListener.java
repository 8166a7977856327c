/*
 * When tapped, passes the path given at construction to the main activity's cdStorage. It then
 * logs the v8_fm_internal_storage analytics event.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class InternalStorageClickListener implements View.OnClickListener {
    final String storagePath;
    final FileManagerMainActivity activity;

    InternalStorageClickListener(FileManagerMainActivity activity, String path) {
        this.activity = activity;
        this.storagePath = path;
    }

    public void onClick(View v) {
        activity.cdStorage(storagePath);

        EventLogger.logEvent(activity.getContext(), "v8_fm_internal_storage");
    }
}
