/*
 * Visitor used by the delete task: for each group and child position it visits, it asks the
 * adapter whether that item is checked and, if so, has the task delete it.
 */
package com.velvatra.duplicatefile.view;

import base.util.ui.listview.ChildVisitor;

class ChildCheckListener implements ChildVisitor {
    final DuplicateFileActivity.DeleteFilesTask owner;

    ChildCheckListener(DuplicateFileActivity.DeleteFilesTask deleteFilesTask) {
        this.owner = deleteFilesTask;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        if (this.owner.activity.adapter.isChildChecked(groupPosition, childPosition)) {
            this.owner.deleteChild(groupPosition, childPosition);
        }
    }
}
