/*
 * Orders APK list items for sorting. Mode 0 orders by size, largest first; every other mode orders
 * by name in the collator's order for the current locale.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildItem;

import java.text.Collator;
import java.util.Comparator;

class ApkSortComparator implements Comparator<ChildItem> {
    final ApkManagerFragment.ListContext holder;
    final int sortMode;

    ApkSortComparator(ApkManagerFragment.ListContext holder, int sortMode) {
        this.holder = holder;
        this.sortMode = sortMode;
    }

    @Override
    public int compare(ChildItem first, ChildItem second) {
        if (this.sortMode == 0)
            return (int) (((ApkItem) second).size - ((ApkItem) first).size);
        else
            return Collator.getInstance().compare(((ApkItem) first).name, ((ApkItem) second).name);
    }
}
