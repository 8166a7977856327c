/*
 * Pauses thumbnail loading while the results list moves and resumes it when the list stops.
 */
package com.velvatra.searchengine.view;

import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final FileSearchFragment fragment;

    ScrollListener(FileSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state resumes loading. Dragging and settling both pause it. This uses the
        // fragment's adapter, so it must already be set by a finished search.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.mCustomAdapter.setScrolling(false);
            fragment.startUpdatingFileIcons();
        } else {
            fragment.mCustomAdapter.setScrolling(true);
            fragment.stopUpdatingFileIcons();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
