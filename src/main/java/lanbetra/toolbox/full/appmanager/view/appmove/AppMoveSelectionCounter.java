/*
 * Child visitor that adds one to the adapter's selectedCount for each visited AppMoveItem whose
 * selected flag is set. It only ever increments, so the count must be zeroed before a pass or
 * totals from earlier passes carry over.
 */
package lanbetra.toolbox.full.appmanager.view.appmove;

import base.util.ui.listview.ChildVisitor;

class AppMoveSelectionCounter implements ChildVisitor {
  final App2SdFragment.AppListAdapter adapter;

  AppMoveSelectionCounter(App2SdFragment.AppListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void visit(int groupPosition, int childPosition) {
    if (((AppMoveItem) this.adapter.getChild(groupPosition, childPosition)).selected) {
      App2SdFragment.AppListAdapter counted = this.adapter;
      ++counted.selectedCount;
    }

  }
}
