/*
 * Tap handler used in select mode: it toggles the row's checked flag and recounts checks through
 * the fragment's current adapter. It updates the header and leaves select mode when the count
 * reaches zero, then rebinds all rows.
 */
package com.velvatra.searchengine.view;

import android.view.View;

import com.velvatra.files.FileHolder;

class ItemCheckListener implements View.OnClickListener {

    final FileSearchFragment.SearchResultAdapter adapter;
    final FileHolder holder;

    ItemCheckListener(FileSearchFragment.SearchResultAdapter adapter, FileHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checked = !holder.checked;
        int count = adapter.fragment.mCustomAdapter.getSelectedItems().size();
        adapter.fragment.updateSelectButtonState(count);
        if (count == 0) {
            adapter.fragment.mCustomAdapter.setSelectMode(false);
        }
        adapter.fragment.mCustomAdapter.notifyDataSetChanged();
    }

}
