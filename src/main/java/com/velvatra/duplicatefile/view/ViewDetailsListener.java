/*
 * Handles a click on a duplicate-file row by reading the ChildPosition stored in the view's tag.
 * It then logs an analytics event and creates a details dialog for that group and child.
 */
package com.velvatra.duplicatefile.view;

import android.view.View;

import base.util.ui.listview.ChildPosition;

import app.analytics.Analytics;

/**
 * A simple on-click listener that shows duplicate file details.
 */
class ViewDetailsListener implements View.OnClickListener {
    final DuplicateFileAdapter adapter;

    ViewDetailsListener(DuplicateFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ChildPosition position = (ChildPosition) view.getTag();
        // A view without a tag is ignored, so no event is sent.
        if (position != null) {
            Analytics.sendEvent(adapter.context, "v8_duplicate_files_viewdetails");
            adapter.new FileDetailsDialog(position.groupIndex, position.childIndex);
        }
    }
}
