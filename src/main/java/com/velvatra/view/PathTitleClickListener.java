/*
 * Routes a tap on the view it is attached to into the layout's reloadFiles, without looking at
 * which view was tapped.
 */
package com.velvatra.view;

import android.view.View;

/**
 * The destination picker's title goes back to the list of storage roots.
 */
class PathTitleClickListener implements View.OnClickListener {
    final CutAndCopyLayout layout;

    PathTitleClickListener(CutAndCopyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.reloadFiles();
    }
}
