/*
 * Visits adapter children and adds each selected child's size to the adapter's selectedSize.
 * Unselected children are skipped, and the total is only added to here, never reset.
 */
package com.velvatra.duplicatefile.view;

import base.util.ui.listview.ChildVisitor;

import com.velvatra.duplicate.FileItem;

class SelectedSizeCounter implements ChildVisitor {

    final DuplicateFileAdapter adapter;

    SelectedSizeCounter(DuplicateFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void visit(int groupNum, int child) {
        FileItem fileItem = (FileItem) adapter.getChild(groupNum, child);
        if (fileItem.selected) {
            adapter.selectedSize += fileItem.size;
        }
    }
}
