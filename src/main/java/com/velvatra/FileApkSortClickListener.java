/*
 * Sort button handler that creates the fragment's inner SortOptionsDialog, then logs the analytics
 * event v8_fm_apks_sortby with the fragment's context.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class FileApkSortClickListener implements View.OnClickListener {
    final FileApkFragment fragment;

    FileApkSortClickListener(FileApkFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.new SortOptionsDialog();
        EventLogger.logEvent(this.fragment.getContext(), "v8_fm_apks_sortby");
    }
}
