package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.ViewGroup;

import b.h.a.a_2;
import b.h.a.b_2;

import java.util.Collections;

/**
 * Runs the bookkeeping for rows queued in pendingDismisses once the last running collapse ends.
 * The list is cleared at the end, so each queued row is reported to onDismiss once.
 */
class PendingDismissEndAction extends b_2 {
	final DismissListTouchListener owner;
	PendingDismissEndAction(DismissListTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public void d(a_2 animation) {
		if (--owner.runningCollapses > 0) {
			return;
		}
		// PendingDismiss sorts by descending position, so onDismiss gets, for example, [5, 2] for
		// rows 2 and 5. Removing from the highest index first keeps the lower indices valid.
		Collections.sort(owner.pendingDismisses);

		int[] dismissPositions = new int[owner.pendingDismisses.size()];
		for (int i = owner.pendingDismisses.size() - 1; i >= 0; i--) {
			dismissPositions[i] = owner.pendingDismisses.get(i).position;
		}
		owner.callbacks.onDismiss(owner.listView, dismissPositions);

		// The rows' views are restored to WRAP_CONTENT height after the report, because the list
		// reuses them for other items.
		for (DismissListTouchListener.PendingDismiss pendingDismiss: owner.pendingDismisses) {
			if (pendingDismiss.view != null) {
				b.h.c.a_2.a(pendingDismiss.view, 1f);
				b.h.c.a_2.b(pendingDismiss.view, 0f);
				ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				pendingDismiss.view.setLayoutParams(lp);
			}
		}

		owner.pendingDismisses.clear();
	}
}
