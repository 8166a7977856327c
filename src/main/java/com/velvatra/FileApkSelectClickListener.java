/*
 * Tap handler for one row's selection. It toggles that FileHolder, sends the new selected count to
 * the fragment, leaves select mode when the count is zero and redraws the whole list.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class FileApkSelectClickListener implements View.OnClickListener {
    final FileApkFragment.FileApkAdapter adapter;
    final FileHolder holder;

    FileApkSelectClickListener(FileApkFragment.FileApkAdapter adapter, FileHolder fileHolder) {
        this.adapter = adapter;
        this.holder = fileHolder;
    }

    public void onClick(View v) {
        this.holder.checked = !this.holder.checked;
        // The count is read after the toggle, so unchecking the only selected item yields 0 and
        // ends select mode below.
        int selectedItemCount = this.adapter.fragment.mCustomAdapter.getSelectedItems().size();
        this.adapter.fragment.updateSelectButtonState(selectedItemCount);
        if (selectedItemCount == 0) {
            this.adapter.fragment.mCustomAdapter.setSelectMode(false);
        }
        this.adapter.fragment.mCustomAdapter.notifyDataSetChanged();
    }
}
