/*
 * Sort button handler that creates the fragment's inner SortDialog, then logs the analytics event
 * v8_fm_compress_sortby with the fragment's context.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class FileZipSortClickListener implements View.OnClickListener {
    final FileZipFragment fragment;

    FileZipSortClickListener(FileZipFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.new SortDialog();
        EventLogger.logEvent(this.fragment.getContext(), "v8_fm_compress_sortby");
    }
}
