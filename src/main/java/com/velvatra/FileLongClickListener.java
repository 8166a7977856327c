/*
 * Long-pressing image `position` puts the adapter into select mode. That item is checked and the
 * select button state is set to a count of 1.
 */
package com.velvatra;

import android.view.View;

import com.velvatra.files.FileHolder;

class FileLongClickListener implements View.OnLongClickListener {
    final FileImagesFragment.ImageAdapter adapter;
    final int position;

    FileLongClickListener(FileImagesFragment.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public boolean onLongClick(View v) {
        // Positions outside the image count are not handled, and the listener returns false.
        if (adapter.fragment.mCustomAdapter != null
                && position < adapter.fragment.mCustomAdapter.getImageCount()) {

            if (adapter.isSelectMode()) {
                // The listener returns false while select mode is already on, which leaves the
                // long press unconsumed.
                return false;
            }

            boolean result = false;

            if (adapter.fragment.mCustomAdapter != null && adapter.items.get(position) != null) {
                FileHolder holder = adapter.items.get(position);
                holder.checked = true;

                result = true;

                adapter.fragment.mCustomAdapter.setSelectMode(true);

                adapter.fragment.updateSelectButtonState(1);
            }

            return result;
        }

        return false;
    }
}
