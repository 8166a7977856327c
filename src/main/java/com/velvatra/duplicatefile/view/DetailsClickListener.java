/*
 * Handles clicks on list rows: the view's tag is read as an IntPair of group and child positions.
 * A tagged view logs an analytics event and constructs the adapter's inner DetailDialog for that
 * child; a view with no tag is ignored.
 */
package com.velvatra.duplicatefile.view;

import android.view.View;

import app.analytics.EventLogger;

import base.util.ui.listview.IntPair;

class DetailsClickListener implements View.OnClickListener {

    final DuplicateFileAdapter adapter;

    DetailsClickListener(DuplicateFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final IntPair groupAndChildPairs = (IntPair) view.getTag();
        if (null != groupAndChildPairs) {
            EventLogger.logEvent(adapter.context, "v8_duplicate_files_viewdetails");
            adapter.new DetailDialog(groupAndChildPairs.first,
                    groupAndChildPairs.second);
        }
    }
}
