/*
 * Visitor that increments the phone adapter's selectedCount for each selected AppMoveItem it
 * visits. Because it never resets the count, callers must clear it before walking the children.
 */
package lanbetra.toolbox.full.appmanager.view.appmove;

import base.util.ui.listview.ChildVisitor;

class PhoneSelectionCounter implements ChildVisitor {
  final Sd2PhoneActivity.PhoneAppListAdapter adapter;

  PhoneSelectionCounter(Sd2PhoneActivity.PhoneAppListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void visit(int groupPosition, int childPosition) {
    if (((AppMoveItem) this.adapter.getChild(groupPosition, childPosition)).selected) {
      Sd2PhoneActivity.PhoneAppListAdapter counted = this.adapter;
      ++counted.selectedCount;
    }

  }
}
