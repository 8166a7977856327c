/*
 * Visitor that adds one to holder.selectedCount for each selected child it visits. The count only
 * ever grows here, so the caller must reset it before each pass.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildVisitor;

class SelectedCountListener implements ChildVisitor {
    final ApkManagerFragment.ListContext holder;

    SelectedCountListener(ApkManagerFragment.ListContext holder) {
        this.holder = holder;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        ApkItem apkItem = (ApkItem) holder.getChild(groupPosition, childPosition);
        if (apkItem.selected)
            holder.selectedCount++;
    }
}
