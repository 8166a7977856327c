/*
 * Video listener that turns each reported path into a FileHolder, built with the fragment's
 * context, and appends it to mVideoItems of the fragment that owns the load task.
 */
package com.velvatra;

import com.velvatra.files.FileHolder;
import com.velvatra.util.FileCategoryIndex;

import java.io.File;

class VideoPathCallback implements FileCategoryIndex.VideoListener {
    final FileVideoFragment.LoadFilesTask fragment;

    VideoPathCallback(FileVideoFragment.LoadFilesTask task) {
        this.fragment = task;
    }

    @Override
    public void onVideoFound(String path) {
        this.fragment.fragment.mVideoItems.add(new FileHolder(new File(path), this.fragment.fragment.getContext(), true));
    }
}
