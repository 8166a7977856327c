/*
 * Turns the list's scroll-state changes into calls on the layout it was built with; scroll
 * positions are ignored.
 */
package com.velvatra.view;

import android.widget.AbsListView;

/**
 * Pauses the destination picker's folder icons while the list flings.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final CutAndCopyLayout layout;

    ScrollListener(CutAndCopyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a fling calls notifyAdapterChanged; idle and finger-drag both call refreshAdapter,
        // so it runs again as soon as a fling ends.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            layout.notifyAdapterChanged();
        } else {
            layout.refreshAdapter();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
