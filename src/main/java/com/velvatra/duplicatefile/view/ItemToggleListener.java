/*
 * Deletes checked entries. For each visited child position, it asks the activity's adapter whether
 * that child is checked, and if so tells the delete task to delete it.
 */
package com.velvatra.duplicatefile.view;

import base.util.ui.listview.ChildVisitor;

class ItemToggleListener implements ChildVisitor {
    final DuplicateFileActivity.DeleteTask adapter;

    ItemToggleListener(DuplicateFileActivity.DeleteTask deleteTask) {
        adapter = deleteTask;
    }

    @Override
    public void visit(int groupPos, int childPos) {
        // The check goes through the task's activity, so unchecked children are skipped.
        if (adapter.activity.adapter.isChildChecked(groupPos, childPos)) {
            adapter.deleteChild(groupPos, childPos);
        }
    }
}
