/*
 * Toggles one image's checked state. It then recounts the selected items to update the select
 * button, and leaves select mode once none are left.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

import java.util.List;

class FileSelectClickListener implements View.OnClickListener {
    final FileHolder holder;
    final FileImagesFragment.ImageAdapter adapter;

    FileSelectClickListener(FileImagesFragment.ImageAdapter adapter, FileHolder h) {
        this.adapter = adapter;
        this.holder = h;
    }

    public void onClick(View v) {
        holder.checked = !holder.checked;

        final List<FileHolder> selectedImages = adapter.fragment.mCustomAdapter.getSelectedItems();
        adapter.fragment.updateSelectButtonState(selectedImages.size());

        // When the last item is unchecked, select mode switches off.
        if (selectedImages.size() == 0) {
            adapter.fragment.mCustomAdapter.setSelectMode(false);
        }

        // Redraws the list so the checkboxes and mode change show up.
        adapter.fragment.mCustomAdapter.notifyDataSetChanged();
    }
}
