/*
 * On click, runs big-file analysis on an internal storage path through cdBigFiles with false,
 * where the SD-card handler passes true, then logs an analytics event.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class InternalStorageClickListener2 implements View.OnClickListener {

    final String path;
    final FileManagerMainActivity activity;

    InternalStorageClickListener2(FileManagerMainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        activity.cdBigFiles(path, false);
        EventLogger.logEvent(activity.getContext(), "v8_fm_internal_storage_analysis");
    }
}
