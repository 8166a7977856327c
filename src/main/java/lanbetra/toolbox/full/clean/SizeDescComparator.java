package lanbetra.toolbox.full.clean;

import base.util.ui.listview.ChildItem;

import java.util.Comparator;

/**
 * Comparator that orders list children by getId in descending order. For CleanItem, getId is the
 * size, so larger entries come first.
 */
class SizeDescComparator implements Comparator<ChildItem> {
    final AClean.CleanListAdapter adapter;

    SizeDescComparator(AClean.CleanListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ChildItem e1, ChildItem e2) {
        // For example, ids 300 and 50 put the child with id 300 first.
        return Long.compare(e2.getId(), e1.getId());
    }
}
