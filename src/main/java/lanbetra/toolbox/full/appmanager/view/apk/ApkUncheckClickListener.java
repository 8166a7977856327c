/*
 * Visitor that, for each checked ApkItem, passes the item's app name to deleteFiles in a
 * one-element array. It then unchecks the item and refreshes its view.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildVisitor;

class ApkUncheckClickListener implements ChildVisitor {
    final ApkManagerFragment.DeleteVisitor owner;

    ApkUncheckClickListener(ApkManagerFragment.DeleteVisitor owner) {
        this.owner = owner;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        ApkItem showItem = (ApkItem) owner.fragment.adapter.getChild(groupPosition, childPosition);
        if (showItem.checked) {
            owner.deleteFiles(new String[]{
                    showItem.appName
            });

            showItem.checked = false;
            owner.updateModelView(showItem);
        }
    }
}
