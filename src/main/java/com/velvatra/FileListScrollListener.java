/*
 * Pauses the fragment's thumbnail loading while the list is moving and resumes it once scrolling
 * stops; onScrolled only defers to the base class.
 */
package com.velvatra;

import androidx.recyclerview.widget.RecyclerView;

class FileListScrollListener extends RecyclerView.OnScrollListener {

    final FileListFragment fragment;

    FileListScrollListener(FileListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so both dragging and settling pause loading.
        if (newState == 0) {
            this.fragment.thumbnailLoader.resumeLoading();
        } else {
            this.fragment.thumbnailLoader.pauseLoading();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
