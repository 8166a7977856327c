package base.util.ui.listview;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickHandler implements ExpandableListView.OnGroupClickListener {

    final boolean expandable;

    GroupClickHandler(boolean expandable) {
        this.expandable = expandable;
    }

    // consume the group click when the groups are not expandable
    public boolean onGroupClick(ExpandableListView parentList, View view, int parentPosition, long childPosition) {
        // True consumes the click so the list neither expands nor collapses; false lets it toggle.
        return !expandable;
    }

}
