/*
 * Scroll listener bound to one FileListFragment that reacts only to changes of scroll state.
 */
package com.velvatra.lists;

import android.widget.AbsListView;

/**
 * Pauses thumbnail loading while the list flings and resumes it when scrolling settles.
 */
class FileListScrollListener implements AbsListView.OnScrollListener {
    private final FileListFragment fragment;

    FileListScrollListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only fling stops icon updates. Idle and touch scrolling both restart them, so icons load
        // again once a fling slows to touch scrolling or stops.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            fragment.stopUpdatingFileIcons();
        } else {
            fragment.startUpdatingFileIcons();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
