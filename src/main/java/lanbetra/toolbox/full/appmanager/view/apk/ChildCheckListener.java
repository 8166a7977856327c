/*
 * Visitor that sets holder.allMatched to false when it finds an enabled child that is not
 * selected. Disabled children are skipped. The flag is never set back to true here, so the caller
 * must set it before the pass.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildVisitor;

class ChildCheckListener implements ChildVisitor {
    final ApkManagerFragment.ChildSelectState holder;

    ChildCheckListener(ApkManagerFragment.ChildSelectState holder) {
        this.holder = holder;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        if ((this.holder.fragment.adapter.isChildEnabled(groupPosition, childPosition)) && (!holder.childSelected(groupPosition, childPosition))) {
            holder.allMatched = false;
        }
    }
}
