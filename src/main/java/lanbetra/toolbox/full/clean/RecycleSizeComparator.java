package lanbetra.toolbox.full.clean;

import lanbetra.toolbox.full.recycle.RecycleFileInfo;

import java.util.Comparator;

/**
 * Comparator that orders recycle entries by lastModified, newest first.
 */
class RecycleSizeComparator implements Comparator<RecycleFileInfo> {
    final PhotoRestoreActivity.PhotoAdapter adapter;

    RecycleSizeComparator(PhotoRestoreActivity.PhotoAdapter photoAdapter) {
        this.adapter = photoAdapter;
    }

    @Override
    public int compare(RecycleFileInfo e1, RecycleFileInfo e2) {
        // The arguments are swapped to sort in descending order. For example, times 200 and 100
        // put the entry with 200 first.
        return Long.compare(e2.lastModified, e1.lastModified);
    }
}
