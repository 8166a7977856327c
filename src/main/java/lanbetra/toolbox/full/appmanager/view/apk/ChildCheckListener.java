package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildVisitor;

/**
 * Only clears allMatched and never sets it, so the caller must set it true before visiting.
 */
class ChildCheckListener implements ChildVisitor {
    final ApkManagerFragment.ChildSelectState holder;

    ChildCheckListener(ApkManagerFragment.ChildSelectState paramChildSelectState) {
        this.holder = paramChildSelectState;
    }

    @Override
    public void visit(int paramInt1, int paramInt2) {
        // Disabled children are skipped and do not affect the result.
        if ((this.holder.fragment.adapter.isChildEnabled(paramInt1, paramInt2)) && (!holder.childSelected(paramInt1, paramInt2))) {
            holder.allMatched = false;
        }
    }
}
