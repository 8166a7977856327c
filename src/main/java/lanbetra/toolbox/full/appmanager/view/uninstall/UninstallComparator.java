/*
 * Orders uninstall list items, with a column layout that depends on the fragment's isMoreAndroidO
 * flag. When it is set, column 0 sorts by name and anything else by date text. Otherwise column 0
 * sorts by size, largest first, column 1 by name, and any other value by date text.
 */
package lanbetra.toolbox.full.appmanager.view.uninstall;

import base.util.ui.listview.ChildItem;

import java.text.Collator;
import java.util.Comparator;

class UninstallComparator implements Comparator<ChildItem> {
  final AppsFragment.UninstallListAdapter holder;
  final int sortColumn;

  UninstallComparator(AppsFragment.UninstallListAdapter holder, int sortColumn) {
    this.holder = holder;
    this.sortColumn = sortColumn;
  }

  @Override
  public int compare(ChildItem first, ChildItem second) {
    if(this.holder.fragment.isMoreAndroidO) {
      // This path has no size sort, so sortColumn 1 here sorts by date rather than by name.
      return this.sortColumn == 0?Collator.getInstance().compare(((UninstallAppItem)first).appName, ((UninstallAppItem)second).appName):Collator.getInstance().compare(((UninstallAppItem)first).lastModifiedText, ((UninstallAppItem)second).lastModifiedText);
    } else if(this.sortColumn == 0) {
      // Arguments are swapped so larger sizeBytes come first.
      return Long.compare(((UninstallAppItem)second).sizeBytes, ((UninstallAppItem)first).sizeBytes);
    } else {
      return this.sortColumn == 1?Collator.getInstance().compare(((UninstallAppItem)first).appName, ((UninstallAppItem)second).appName):Collator.getInstance().compare(((UninstallAppItem)first).lastModifiedText, ((UninstallAppItem)second).lastModifiedText);
    }
  }
}
