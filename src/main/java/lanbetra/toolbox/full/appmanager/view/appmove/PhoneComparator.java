/*
 * Sorts phone-side app lists exactly like AppMoveComparator: sortColumn 0 puts larger sizes first,
 * and any other column orders labels with the default-locale Collator. Every child must be an
 * AppMoveItem or the casts fail.
 */
package lanbetra.toolbox.full.appmanager.view.appmove;

import base.util.ui.listview.ChildItem;

import java.text.Collator;
import java.util.Comparator;

class PhoneComparator implements Comparator<ChildItem> {
  final Sd2PhoneActivity.PhoneAppListAdapter adapter;
  final int sortColumn;

  PhoneComparator(Sd2PhoneActivity.PhoneAppListAdapter adapter, int sortColumn) {
    this.adapter = adapter;
    this.sortColumn = sortColumn;
  }

  @Override
  public int compare(ChildItem first, ChildItem second) {
    return this.sortColumn == 0?Long.compare(((AppMoveItem) second).size, ((AppMoveItem) first).size):Collator.getInstance().compare(((AppMoveItem) first).label, ((AppMoveItem) second).label);
  }
}
