/*
 * Visitor that clears the checked flag on each checked uninstall item and reports it to the
 * holder. Unchecked items are skipped, so the holder hears only real changes.
 */
package lanbetra.toolbox.full.appmanager.view.uninstall;

import base.util.ui.listview.ChildVisitor;

class UninstallCheckListener implements ChildVisitor
{
	final AppsFragment.UninstallItemHolder holder;

	UninstallCheckListener(AppsFragment.UninstallItemHolder holder)
    {
		this.holder = holder;
	}

	@Override
	public void visit(int groupPosition, int childPosition) {
		UninstallAppItem item = (UninstallAppItem)this.holder.fragment.adapter.getChild(groupPosition, childPosition);
		if(item.checked) {
			item.checked = false;
			this.holder.onChildUnchecked(groupPosition, childPosition);
		}

	}
}
