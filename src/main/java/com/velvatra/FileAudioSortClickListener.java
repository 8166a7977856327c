/*
 * Each tap constructs the fragment's SortOptionDialog for the audio list and logs an analytics
 * event for the sort action.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class FileAudioSortClickListener implements View.OnClickListener {

    final FileAudioFragment fragment;

    FileAudioSortClickListener(FileAudioFragment f) { fragment = f; }

    @Override
    public void onClick(View v) {
        fragment.new SortOptionDialog();
        EventLogger.logEvent(fragment.getContext(), "v8_fm_audios_sortby");
    }
}
