/*
 * Sets the collapsed group's GroupBean to not expanded, keeping the bean's flag in step with the
 * list.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import lanbetra.toolbox.full.quietnotification_plugin.bean.GroupBean;

final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final ExpandableListAdapter adapter;

	GroupCollapseListener(ExpandableListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		// Assumes the adapter's groups are GroupBean; any other type throws ClassCastException
		// here.
		GroupBean group = (GroupBean) adapter.getGroup(groupPosition);
		group.setExpanded(false);
	}
}
