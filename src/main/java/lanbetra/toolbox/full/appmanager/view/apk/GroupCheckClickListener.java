/*
 * Handles clicks on a group's checkbox by toggling the group's check state and copying it to every
 * child. Clicks are ignored while the fragment is busy. The list and the selection info are then
 * refreshed. Exceptions are logged instead of being thrown.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import android.view.View;

import base.util.ErrorLog;
import base.util.ui.fragment.BaseFragment;

class GroupCheckClickListener implements View.OnClickListener {
    final ApkManagerFragment.ListContext holder;

    GroupCheckClickListener(ApkManagerFragment.ListContext holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            if (holder.fragment.isBusy()) {
                return;
            }
            // The view's tag holds the group index; when there is no tag, nothing happens.
            Integer idx = (Integer) view.getTag();
            if (idx != null) {
                ApkManagerFragment.ApkGroup parentGroup = (ApkManagerFragment.ApkGroup) holder.getGroup(idx);
                parentGroup.toggleCheckState();
                for (int i = 0; i < parentGroup.getChildCount(); i++) {
                    ApkItem item = (ApkItem) parentGroup.getChild(i);
                    // A child is selected only when the group state is exactly 1.0F, so every
                    // other state clears all children in the group.
                    item.selected = parentGroup.getCheckState() == 1.0F;
                }
                holder.notifyDataSetChanged();
                holder.fragment.updateSelectionInfo();
            }
        } catch (Exception e) {
            ErrorLog.log(BaseFragment.TAG, e);
        }
    }
}
