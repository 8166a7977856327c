/*
 * Handles taps in the destination picker's list by passing the tapped item to
 * CutAndCopyLayout.showPath.
 */
package com.velvatra.view;

import android.view.View;
import android.widget.AdapterView;

import com.velvatra.files.FileHolder;

/**
 * A tapped folder in the destination picker becomes the current folder of the path bar.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final CutAndCopyLayout layout;

    ItemClickListener(CutAndCopyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter's count, such as position 5 with 5 items, are ignored
        // before getItem is called.
        if (position >= layout.adapter.getCount()) {
            return;
        }
        FileHolder item = (FileHolder) layout.adapter.getItem(position);
        // A hidden path bar is made visible before showPath runs.
        if (layout.pathBar.getVisibility() != View.VISIBLE) {
            layout.pathBar.setVisibility(View.VISIBLE);
        }
        layout.showPath(item);
    }
}
