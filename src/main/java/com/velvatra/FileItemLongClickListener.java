/*
 * Starts multi-select from a long press on a list row: the row's file is marked checked, the
 * adapter enters selection mode and the fragment shows a selected count of one.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class FileItemLongClickListener implements View.OnLongClickListener {

    final FileListFragment.FileListAdapter adapter;
    final int position;

    FileItemLongClickListener(FileListFragment.FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Positions at or beyond getFileCount() are rejected and the press is left unconsumed, so
        // returning false lets other handlers see it.
        if (adapter.fragment.adapter != null && position >= adapter.fragment.adapter.getFileCount()) {
            return false;
        } else {
            if (adapter.fragment.adapter != null && adapter.files.get(position) != null) {
                FileHolder holder = adapter.files.get(position);
                holder.checked = true;
                adapter.fragment.adapter.setSelectionMode(true);
                adapter.fragment.updateSelectionUi(1);
                return true;
            } else {
                return false;
            }
        }
    }
}
