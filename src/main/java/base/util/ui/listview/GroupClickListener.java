/*
 * Decides whether tapping a group header lets the expandable list toggle that group, for every
 * group alike.
 */
package base.util.ui.listview;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Group OnClick Listener controlling Expansion of Group Layout.
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final boolean allowExpand;

    GroupClickListener(boolean allowExpand) {
        this.allowExpand = allowExpand;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // True when expansion is disallowed, which consumes the click so the list neither expands
        // nor collapses the group.
        return !allowExpand;
    }
}
