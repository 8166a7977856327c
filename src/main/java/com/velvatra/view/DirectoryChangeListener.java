/*
 * Connects the path bar to CutAndCopyLayout: each folder change becomes a navigateTo call on the
 * layout.
 */
package com.velvatra.view;

import android.view.View;

import com.velvatra.files.FileHolder;
import com.velvatra.occupancy.FileNode;

import java.io.File;

/**
 * Loads the folder the path bar moved to into the destination picker.
 */
class DirectoryChangeListener implements PathBar.OnDirectoryChangedListener {
    final CutAndCopyLayout layout;

    DirectoryChangeListener(CutAndCopyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void directoryChanged(View v, FileNode<String> node) {
        // Only the node's path is used; a new FileHolder is built from it with the layout's
        // context.
        layout.navigateTo(new FileHolder(new File(node.path), layout.context, false));
    }
}
