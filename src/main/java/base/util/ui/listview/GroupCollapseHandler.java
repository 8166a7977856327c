/*
 * Collapse listener that looks up the collapsed group on the adapter it was given and clears its
 * expanded flag. The adapter's groups must be ExpandableGroup instances, or the cast fails.
 */
package base.util.ui.listview;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

final class GroupCollapseHandler implements ExpandableListView.OnGroupCollapseListener {

    final ExpandableListAdapter adapter;

    GroupCollapseHandler(ExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onGroupCollapse(int groupPosition) {
        final ExpandableGroup group = (ExpandableGroup)adapter.getGroup(groupPosition);
        group.setExpanded(false);
    }

}
