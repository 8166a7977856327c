/*
 * Sets the expanded group's GroupBean to expanded, keeping the bean's flag in step with the list.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import lanbetra.toolbox.full.quietnotification_plugin.bean.GroupBean;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final ExpandableListAdapter adapter;

	GroupExpandListener(ExpandableListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Assumes the adapter's groups are GroupBean; any other type throws ClassCastException
		// here.
		GroupBean group = (GroupBean) adapter.getGroup(groupPosition);
		group.setExpanded(true);
	}
}
