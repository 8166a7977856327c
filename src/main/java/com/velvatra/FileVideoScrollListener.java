/*
 * Scroll listener bound to the video fragment. Both callbacks only forward to the
 * RecyclerView.OnScrollListener defaults, so scrolling changes no state in this class.
 */
package com.velvatra;

import androidx.recyclerview.widget.RecyclerView;

class FileVideoScrollListener extends RecyclerView.OnScrollListener {
    final FileVideoFragment fragment;

    FileVideoScrollListener(FileVideoFragment fileVideoFragment) {
        super();
        this.fragment = fileVideoFragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
