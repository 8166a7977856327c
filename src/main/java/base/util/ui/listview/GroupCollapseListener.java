package base.util.ui.listview;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Marks a group as collapsed when the list view collapses it.
 */
final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    final ExpandableListAdapter adapter;

    GroupCollapseListener(ExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The adapter's getGroup must return GroupItem, or this cast throws ClassCastException.
     */
    @Override
    public void onGroupCollapse(int groupPosition) {
        ((GroupItem)adapter.getGroup(groupPosition)).setExpanded(false);
    }
}
