/*
 * Opens the duplicate-file screen on click, then records an analytics event for it, using the main
 * activity both to start the screen and as context.
 */
package com.velvatra;

import android.content.Intent;
import android.view.View;

import com.velvatra.duplicatefile.view.DuplicateFileActivity;

import app.analytics.Analytics;

class DuplicateFileLauncher implements View.OnClickListener {

    final FileManagerMainActivity activity;

    DuplicateFileLauncher(FileManagerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DuplicateFileActivity.class);
        activity.startActivity(intent);
        Analytics.sendEvent(activity.getContext(), "v8_fm_duplicatefiles");
    }
}
