/*
 * Orders ApkItems by size when sortMode is 0, otherwise by app name using the default locale's
 * Collator.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import java.text.Collator;
import java.util.Comparator;

import base.util.ui.listview.ChildItem;

class ApkComparator implements Comparator<ChildItem> {
    final ApkManagerFragment.ApkListState owner;
    final int sortMode;

    ApkComparator(ApkManagerFragment.ApkListState owner, int sortMode) {
        this.owner = owner;
        this.sortMode = sortMode;
    }

    @Override
    public int compare(ChildItem childItem1, ChildItem childItem2) {
        if (sortMode == 0) {
            // Puts larger files first. Comparing a 5-byte item with a 9-byte item returns 9 - 5 =
            // 4, so the 9-byte item sorts ahead.
            return (int) (((ApkItem) childItem2).size - ((ApkItem) childItem1).size);
        } else {
            return Collator.getInstance().compare(((ApkItem) childItem1).appName,
                    ((ApkItem) childItem2).appName);
        }
    }
}
