/*
 * Long-press handler for one zip list row. Outside select mode it checks the row's FileHolder,
 * turns on select mode in the fragment's adapter and reports one selected item.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class FileZipLongClickListener implements android.view.View.OnLongClickListener {
    final FileZipFragment.ZipAdapter adapter;
    final int position;

    FileZipLongClickListener(FileZipFragment.ZipAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public boolean onLongClick(View v) {
        // Example: with 10 entries, position 10 fails this test and returns false. A press while
        // select mode is already on also returns false.
        if ((this.adapter.fragment.mCustomAdapter == null || this.position < this.adapter.fragment.mCustomAdapter.getDataCount()) && !this.adapter.isSelectMode()) {
            if (!(this.adapter.fragment.mCustomAdapter == null || this.adapter.items.get(this.position) == null)) {
                ((FileHolder) this.adapter.items.get(this.position)).checked = true;
                this.adapter.fragment.mCustomAdapter.setSelectMode(true);
                this.adapter.fragment.updateSelectButtonState(1);
                return true;
            }
        }
        return false;
    }
}
