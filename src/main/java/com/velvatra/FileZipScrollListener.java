/*
 * Scroll listener bound to the zip fragment. Both callbacks only forward to the
 * RecyclerView.OnScrollListener defaults, so scrolling changes no state in this class.
 */
package com.velvatra;

import androidx.recyclerview.widget.RecyclerView;

class FileZipScrollListener extends RecyclerView.OnScrollListener {
    final FileZipFragment fragment;

    FileZipScrollListener(FileZipFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
