/*
 * Visitor that calls the owner's checked method for each valid child position and clears
 * allChecked whenever that call returns false. It never sets allChecked to true.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildVisitor;

class ApkToggleClickListener implements ChildVisitor {
    final ApkManagerFragment.CheckedStateTracker owner;

    ApkToggleClickListener(ApkManagerFragment.CheckedStateTracker owner) {
        this.owner = owner;
    }

    @Override
    public void visit(int groupPosition, int childPosition) {
        if (owner.fragment.adapter.isValidChild(groupPosition, childPosition)) {
            boolean checked = owner.checked(groupPosition, childPosition);
            if (!checked) {
                owner.allChecked = false;
            }
        }
    }
}
