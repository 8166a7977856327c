/*
 * Handles a tap on a group header's check box by toggling selection for every item in that group.
 * It then redraws the list and runs the adapter's refresh callback.
 */
package lanbetra.toolbox.full.compress;

import android.view.View;

import lanbetra.toolbox.full.compress.entity.ImageGroup;

class ItemToggleListener implements View.OnClickListener {
    final CompressListAdapter adapter;

    ItemToggleListener(CompressListAdapter compressListAdapter) {
        adapter = compressListAdapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // This tag is the group position set in getGroupView.
            Integer index = (Integer) v.getTag();
            if (index == null) {
                return;
            }
            ImageGroup group = (ImageGroup) adapter.groups.get(index);
            if (group == null) {
                return;
            }
            group.toggleSelectAll();
            adapter.notifyDataSetChanged();
            // The callback runs after the redraw is requested, so the owner can update totals from
            // the new selection.
            adapter.refreshCallback.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
