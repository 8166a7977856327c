/*
 * Long-press handler for recent-file rows: it checks the pressed row, turns on the fragment
 * adapter's select mode, and reports one selection to the select buttons.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class RecentItemLongClickListener implements View.OnLongClickListener {
    final FileRecentFragment.FileAdapter adapter;
    final int position;

    RecentItemLongClickListener(FileRecentFragment.FileAdapter fileAdapter, int position) {
        this.adapter = fileAdapter;
        this.position = position;
    }

    public boolean onLongClick(View v) {
        // Positions at or beyond the data count return false: with 3 items, position 3 or more is
        // not consumed.
        if (adapter.fragment.mCustomAdapter != null && position >= adapter.fragment.mCustomAdapter.getDataCount()) {
            return false;
        }
        if (adapter.fragment.mCustomAdapter != null && adapter.items.get(position) != null) {
            final FileHolder holder = adapter.items.get(position);
            holder.checked = true;
            adapter.fragment.mCustomAdapter.setSelectMode(true);
            adapter.fragment.updateSelectButtonState(1);
            return true;
        } else {
            return false;
        }
    }
}
