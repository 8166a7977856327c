package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returning true consumes the click, so the list neither expands nor collapses the group.
 */
final class GroupClickGate implements ExpandableListView.OnGroupClickListener {
	final boolean allowExpand;

	GroupClickGate(boolean allowExpand) {
		this.allowExpand = allowExpand;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
		// With allowExpand false the click is consumed. With it true, the default toggle runs.
		return !allowExpand ;
	}
}
