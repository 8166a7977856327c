/*
 * Maps a tapped checkbox back to its MediaItem through the view's tag and the adapter's shared
 * groups list, toggles that item, updates the group's figure, redraws the list and runs the
 * adapter's refresh callback.
 */
package lanbetra.toolbox.full.compress;

import android.view.View;

import base.util.ui.listview.IndexTriple;

import lanbetra.toolbox.full.compress.entity.ImageGroup;
import lanbetra.toolbox.full.compress.entity.MediaItem;

/**
 * Cell checkbox click. The view tag is the IndexTriple set in CmpGridItem.bind (group, row,
 * cell); toggles that item, recomputes its group's share, then redraws and runs the refresh
 * callback.
 */
class ItemSelectListener implements View.OnClickListener {
    final CompressListAdapter adapter;

    ItemSelectListener(CompressListAdapter compressListAdapter) {
        adapter = compressListAdapter;
    }

    @Override
    public void onClick(View v) {
        // Any failure, such as a tag that no longer matches the current groups, is printed and the
        // tap is ignored.
        try {
            IndexTriple index = (IndexTriple) v.getTag();
            // A view with no tag does nothing.
            if (index == null) {
                return;
            }
            ImageGroup group = adapter.groups.get(index.first);
            // Rows are laid out columnCount items wide. With 3 columns, row 2 cell 1 is item 3 * 2
            // + 1 = 7.
            MediaItem item = group.items.get(CompressListAdapter.columnCount * index.second + index.third);
            item.toggleSelected();
            group.updateProgress();
            adapter.notifyDataSetChanged();
            adapter.refreshCallback.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
