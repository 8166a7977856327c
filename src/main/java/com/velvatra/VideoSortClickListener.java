/*
 * On click, creates the video fragment's SortDialog and logs an analytics event for the sort
 * action.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class VideoSortClickListener implements View.OnClickListener {
    final FileVideoFragment fragment;

    VideoSortClickListener(FileVideoFragment fileVideoFragment) {
        this.fragment = fileVideoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.new SortDialog();
        EventLogger.logEvent(fragment.getContext(), "v8_fm_videos_sortby");
    }
}
