/*
 * Keeps the storage adapter's scrolling flag in step with the list's scroll state. Thumbnail
 * loading pauses during any scroll or fling and resumes with a redraw once the list goes idle.
 */
package com.velvatra.occupancy;

import android.widget.AbsListView;

class StorageScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Every non-idle state, whether touch scroll or fling, counts as scrolling.
        switch(i){
            case SCROLL_STATE_IDLE:
                fragment.mAdapter.setScrolling(false);
                break;
            default:
                fragment.mAdapter.setScrolling(true);
        }
    }


    final StorageListFragment fragment;

    StorageScrollListener(StorageListFragment storageListFragment) {
        fragment = storageListFragment;

    }
}
