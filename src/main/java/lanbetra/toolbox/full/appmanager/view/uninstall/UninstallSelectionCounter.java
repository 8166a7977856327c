/*
 * Visitor that adds one to the uninstall adapter's selectedCount for each checked item. Callers
 * must reset the count before a pass, since this class only increments it.
 */
package lanbetra.toolbox.full.appmanager.view.uninstall;

import base.util.ui.listview.ChildVisitor;

class UninstallSelectionCounter implements ChildVisitor
{
	final AppsFragment.UninstallListAdapter holder;

	UninstallSelectionCounter(AppsFragment.UninstallListAdapter holder)
    {
		this.holder = holder;
	}

	@Override
	public void visit(int groupPosition, int childPosition)
    {
		if(((UninstallAppItem)this.holder.getChild(groupPosition, childPosition)).checked) {
			AppsFragment.UninstallListAdapter counted = this.holder;
			++counted.selectedCount;
		}

	}
}
