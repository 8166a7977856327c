/*
 * Visitor that counts checked children by adding one to the adapter's checkedCount for each
 * visited child that exists and is checked.
 */
package lanbetra.toolbox.full.clean;

import base.util.ui.listview.ChildVisitor;

class CheckedChildCounter implements ChildVisitor {
    final AClean.CleanListAdapter adapter;

    CheckedChildCounter(AClean.CleanListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        AClean.ChildEntry child = (AClean.ChildEntry) this.adapter.getChild(groupPosition, childPosition);
        if (child != null && child.isChecked()) {
            // The count only grows here. A caller that wants a fresh total has to zero
            // checkedCount before visiting.
            this.adapter.checkedCount++;
        }
    }
}
