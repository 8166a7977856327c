/*
 * Visits duplicate-list children one at a time and updates counters on the shared adapter. Each
 * selected child increments selectedCount. A selected child whose path contains dateFormat sets
 * hasSelection.
 */
package com.velvatra.duplicatefile.view;

import android.text.TextUtils;

import base.util.ui.listview.ChildVisitor;

import com.velvatra.duplicate.DuplicateItem;

/**
 * Counts checked items and flags the adapter when a checked path contains its {@code dateFormat}.
 */
class CheckedItemCounter implements ChildVisitor {
    final DuplicateFileAdapter adapter;

    CheckedItemCounter(DuplicateFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void visit(int groupIndex, int childIndex) {
        final DuplicateItem childItem = (DuplicateItem) adapter.getChild(groupIndex, childIndex);
        if (childItem.selected) {
            ++adapter.selectedCount;
            // A null or empty dateFormat skips the path check. hasSelection is only ever set to
            // true here and never cleared.
            if (!TextUtils.isEmpty(adapter.dateFormat) && childItem.path.contains(adapter.dateFormat)) {
                adapter.hasSelection = true;
            }
        }
    }
}
