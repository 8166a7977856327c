/*
 * Visitor used for deletion: for each selected child it publishes the item's name as progress,
 * clears the item's selected flag, and then passes the item to holder.doDelete. Children that are
 * not selected are skipped.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildVisitor;

class ChildDeleteListener implements ChildVisitor {
    final ApkManagerFragment.DeleteHolder holder;

    ChildDeleteListener(ApkManagerFragment.DeleteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        ApkItem apkItem = (ApkItem) holder.fragment.adapter.getChild(groupPosition, childPosition);
        if (apkItem.selected) {
            this.holder.publishProgress(new String[]{apkItem.name});
            apkItem.selected = false;
            this.holder.doDelete(apkItem);
        }
    }
}
