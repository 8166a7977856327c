/*
 * On click, runs big-file analysis on an SD-card path through cdBigFiles with true, where the
 * internal storage handler passes false, then logs an analytics event.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class SdStorageClickListener2 implements View.OnClickListener {

    final String path;
    final FileManagerMainActivity activity;

    SdStorageClickListener2(FileManagerMainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        activity.cdBigFiles(path, true);
        EventLogger.logEvent(activity.getContext(), "v8_fm_sd_storage_analysis");
    }
}
