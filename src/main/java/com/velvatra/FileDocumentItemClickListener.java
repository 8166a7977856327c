/*
 * Toggles one document row's checked flag, reports the new selected count to the select button,
 * and leaves selection mode once nothing is checked.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class FileDocumentItemClickListener implements View.OnClickListener {

    final FileDocumentTypeFragment.FileListAdapter owner;
    final FileHolder holder;

    FileDocumentItemClickListener(FileDocumentTypeFragment.FileListAdapter a, FileHolder h) {
        owner = a;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        holder.checked = !holder.checked;
        // Counted after the toggle, so the count already includes this row's change.
        int selectedSize = owner.fragment.mCustomAdapter.getSelectedItems().size();
        owner.fragment.updateSelectButtonState(selectedSize);
        if (selectedSize == 0) {
            owner.fragment.mCustomAdapter.setSelectMode(false);
        }
        owner.fragment.mCustomAdapter.notifyDataSetChanged();
    }
}
