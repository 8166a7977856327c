package base.util.ui.listview;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Marks a group as expanded when the list view expands it.
 */
final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final ExpandableListAdapter adapter;

    GroupExpandListener(ExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The adapter's getGroup must return GroupItem, or this cast throws ClassCastException.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        ((GroupItem)adapter.getGroup(groupPosition)).setExpanded(true);
    }
}
