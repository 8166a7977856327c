/*
 * Pauses the fragment's thumbnail loader while the document list moves and resumes it once
 * scrolling stops.
 */
package com.velvatra;

import androidx.recyclerview.widget.RecyclerView;

class FileDocumentScrollListener extends RecyclerView.OnScrollListener {

    final FileDocumentTypeFragment fragment;

    FileDocumentScrollListener(FileDocumentTypeFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling both pause loading, so
        // rows flying past do not queue decodes.
        if (i == 0) {
            fragment.mThumbnailLoader.resumeLoading();
        } else {
            fragment.mThumbnailLoader.pauseLoading();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {
        super.onScrolled(recyclerView, i, i1);
    }
}
