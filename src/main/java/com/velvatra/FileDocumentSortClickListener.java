/*
 * Each tap constructs the fragment's SortDialogListener for the document list and logs an
 * analytics event for the sort action.
 */
package com.velvatra;

import android.view.View;

import app.analytics.EventLogger;

class FileDocumentSortClickListener implements View.OnClickListener {

    final FileDocumentTypeFragment fragment;

    FileDocumentSortClickListener(FileDocumentTypeFragment f) { fragment = f; }

    @Override
    public void onClick(View v) {
        fragment.new SortDialogListener();
        EventLogger.logEvent(fragment.getContext(), "v8_fm_documents_sortby");
    }
}
