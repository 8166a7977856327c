/*
 * Adds the size of each visited selected child to the adapter's selectedSize.
 */
package com.velvatra.duplicatefile.view;

import base.util.ui.listview.ChildVisitor;

import com.velvatra.duplicate.DuplicateItem;

/**
 * Use this listener to sum checked item size.
 */
class CheckedSizeSummer implements ChildVisitor {
    final DuplicateFileAdapter adapter;

    CheckedSizeSummer(DuplicateFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void visit(int groupIndex, int childIndex) {
        final DuplicateItem childItem = (DuplicateItem) adapter.getChild(groupIndex, childIndex);
        if (childItem.selected) {
            // Nothing here resets the total. For example, visiting selected children of sizes 100
            // and 250 raises selectedSize by 350.
            adapter.selectedSize += childItem.size;
        }
    }
}
