package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returning true consumes the click, so the list neither expands nor collapses the group.
 */
final class GroupClickGate implements ExpandableListView.OnGroupClickListener {
	final boolean blockClicks;

	GroupClickGate(boolean blockClicks) {
		this.blockClicks = blockClicks;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
		// With blockClicks false the click is consumed. With it true, the default toggle runs.
		return !blockClicks ;
	}
}
