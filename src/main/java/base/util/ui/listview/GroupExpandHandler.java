/*
 * Expand listener that looks up the expanded group on the adapter it was given and sets its
 * expanded flag. The adapter's groups must be ExpandableGroup instances, or the cast fails.
 */
package base.util.ui.listview;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

final class GroupExpandHandler implements ExpandableListView.OnGroupExpandListener {

    final ExpandableListAdapter adapter;

    GroupExpandHandler(ExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onGroupExpand(int groupPosition) {
        final ExpandableGroup group = (ExpandableGroup)adapter.getGroup(groupPosition);
        group.setExpanded(true);
    }

}
