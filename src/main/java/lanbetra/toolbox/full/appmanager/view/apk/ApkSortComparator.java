package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildItem;

import java.text.Collator;
import java.util.Comparator;

class ApkSortComparator implements Comparator<ChildItem> {
    final ApkManagerFragment.ListContext holder;
    final int sortMode;

    ApkSortComparator(ApkManagerFragment.ListContext paramListContext, int paramInt) {
        this.holder = paramListContext;
        this.sortMode = paramInt;
    }

    @Override
    public int compare(ChildItem paramChildItem1, ChildItem paramChildItem2) {
        // Mode 0 sorts by size, largest first. Any other mode sorts by name in the default
        // locale's collation order.
        if (this.sortMode == 0)
            return (int) (((ApkItem) paramChildItem2).size - ((ApkItem) paramChildItem1).size);
        else
            return Collator.getInstance().compare(((ApkItem) paramChildItem1).name, ((ApkItem) paramChildItem2).name);
    }
}
