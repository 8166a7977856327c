/*
 * Visitor that adds one to the owner's checkedCount for each checked ApkItem it visits. It never
 * resets the count, so a fresh tally needs checkedCount zeroed first.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildVisitor;

class ApkCheckedCounter implements ChildVisitor {
    final ApkManagerFragment.ApkListState owner;

    ApkCheckedCounter(ApkManagerFragment.ApkListState owner) {
        this.owner = owner;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        if (((ApkItem) owner.getChild(groupPosition, childPosition)).checked) {
            owner.checkedCount += 1;
        }
    }
}
