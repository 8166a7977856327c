/*
 * Toggles a file's checked flag on tap, then recounts the adapter's selected files, refreshes the
 * selection UI with that count and redraws the list.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class FileListCheckClickListener implements View.OnClickListener {

    final FileListFragment.FileListAdapter adapter;
    final FileHolder holder;

    FileListCheckClickListener(FileListFragment.FileListAdapter adapter, FileHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.checked ^= true;
        int count = adapter.fragment.adapter.getSelectedFiles().size();
        adapter.fragment.updateSelectionUi(count);
        // Unchecking the last file leaves selection mode automatically.
        if (count == 0) {
            adapter.fragment.adapter.setSelectionMode(false);
        }
        adapter.fragment.adapter.notifyDataSetChanged();
    }
}
