/*
 * Visits adapter children. For each selected child it increments the adapter's duplicateCount, and
 * it sets allSelected when basePath is non-empty and the child's path contains it. It only ever
 * raises these fields and never resets them.
 */
package com.velvatra.duplicatefile.view;

import android.text.TextUtils;

import base.util.ui.listview.ChildVisitor;

import com.velvatra.duplicate.FileItem;

class SelectedCountCounter implements ChildVisitor {

    final DuplicateFileAdapter adapter;

    SelectedCountCounter(DuplicateFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void visit(int group, int child) {
        FileItem fileItem = (FileItem) adapter.getChild(group, child);
        if (fileItem.selected) {
            adapter.duplicateCount++;
            if (!TextUtils.isEmpty(adapter.basePath))
                if (fileItem.path.contains(adapter.basePath))
                    adapter.allSelected = true;
        }
    }
}
