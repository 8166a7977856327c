/*
 * When tapped, opens the duplicate-file screen from the main activity and then logs the
 * v8_fm_duplicatefiles analytics event. The activity's context is used for both calls.
 */
package com.velvatra;

import android.content.Intent;
import android.view.View;

import app.analytics.EventLogger;

import com.velvatra.duplicatefile.view.DuplicateFileActivity;

class DuplicateFilesClickListener implements View.OnClickListener {
    final FileManagerMainActivity activity;
    DuplicateFilesClickListener (FileManagerMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, DuplicateFileActivity.class);
        activity.startActivity(intent);

        EventLogger.logEvent(activity.getContext(), "v8_fm_duplicatefiles");
    }
}
