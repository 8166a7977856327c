package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildVisitor;

/**
 * Only increments selectedCount, so the caller resets it before visiting the children.
 */
class SelectedCountListener implements ChildVisitor {
    final ApkManagerFragment.ListContext holder;

    SelectedCountListener(ApkManagerFragment.ListContext paramListContext) {
        this.holder = paramListContext;
    }

    @Override
    public void visit(int paramInt1, int paramInt2) {
        ApkItem apkItem = (ApkItem) holder.getChild(paramInt1, paramInt2);
        if (apkItem.selected)
            holder.selectedCount++;
    }
}
