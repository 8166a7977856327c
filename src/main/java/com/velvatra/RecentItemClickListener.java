/*
 * Toggles the checked flag of one recent-file row, then recounts selections through the fragment's
 * adapter, updates the select buttons, and leaves select mode when the count reaches zero.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class RecentItemClickListener implements View.OnClickListener {
    final FileRecentFragment.FileAdapter adapter;
    final FileHolder holder;

    RecentItemClickListener(FileRecentFragment.FileAdapter fileAdapter, FileHolder fileHolder) {
        this.adapter = fileAdapter;
        this.holder = fileHolder;
    }

    @Override
    public void onClick(View view) {
        holder.checked = !holder.checked;
        // The count comes from the fragment's current adapter, not from the adapter captured here.
        int s = adapter.fragment.mCustomAdapter.getSelectedItems().size();
        adapter.fragment.updateSelectButtonState(s);
        if (s == 0) {
            adapter.fragment.mCustomAdapter.setSelectMode(false);
        }
        adapter.fragment.mCustomAdapter.notifyDataSetChanged();
    }
}
