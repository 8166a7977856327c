/*
 * Pauses the recent-files fragment's thumbnail loader while its list scrolls, and resumes loading
 * once scrolling becomes idle.
 */
package com.velvatra;

import androidx.recyclerview.widget.RecyclerView;

class ThumbnailScrollListener extends RecyclerView.OnScrollListener {
    final FileRecentFragment fragment;

    ThumbnailScrollListener(FileRecentFragment fileRecentFragment) {
        this.fragment = fileRecentFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            this.fragment.mThumbnailLoader.resumeLoading();
        } else {
            // Both dragging and settling states count as scrolling and pause loading.
            this.fragment.mThumbnailLoader.pauseLoading();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
