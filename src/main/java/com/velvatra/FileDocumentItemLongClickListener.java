/*
 * A long press checks the pressed document row, turns on selection mode and reports a selected
 * count of one.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class FileDocumentItemLongClickListener implements View.OnLongClickListener {

    final FileDocumentTypeFragment.FileListAdapter owner;
    final int position;

    FileDocumentItemLongClickListener(FileDocumentTypeFragment.FileListAdapter a, int pos) {
        owner = a;
        position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        FileDocumentTypeFragment.FileListAdapter adapter = owner.fragment.mCustomAdapter;
        // Presses at or past getDocumentCount, and any press while selection mode is already on,
        // return false and leave the event unconsumed.
        if (adapter != null && position >= owner.fragment.mCustomAdapter.getDocumentCount() || owner.isSelectMode()) {
            return false;
        }

        if (owner.fragment.mCustomAdapter == null || owner.items.get(position) == null) {
            return false;
        }

        ((FileHolder) owner.items.get(position)).checked = true;
        owner.fragment.mCustomAdapter.setSelectMode(true);
        owner.fragment.updateSelectButtonState(1);
        return true;
    }
}
