/*
 * A long press checks the pressed audio row, turns on selection mode and reports a selected count
 * of one.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class FileAudioItemLongClickListener implements View.OnLongClickListener {

    final FileAudioFragment.AudioAdapter owner;
    final int position;

    FileAudioItemLongClickListener(FileAudioFragment.AudioAdapter a, int pos) {
        owner = a;
        position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        FileAudioFragment.AudioAdapter adapter = owner.fragment.mCustomAdapter;
        // Presses at or past getFileCount, and any press while selection mode is already on,
        // return false and leave the event unconsumed.
        if (adapter != null && position >= owner.fragment.mCustomAdapter.getFileCount() || owner.isSelectMode()) {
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
