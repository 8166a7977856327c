/*
 * Dismiss callback for AppResetActivity's list that removes the dismissed row from the adapter and
 * refreshes it.
 */
package lanbetra.toolbox.full.clean;

import android.widget.ListView;
import lanbetra.toolbox.full.R;

class AppResetSelectionListener implements ListDismissAnimator.DismissCallback {
    final AppResetActivity activity;

    AppResetSelectionListener(AppResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        // The count is read before removal, so a value of 1 means this dismissal empties the list;
        // the button's visibility is then set to 8.
        if (this.activity.adapter.getCount() == 1) {
            this.activity.findViewById(R.id.button).setVisibility(8);
        }
        // Only the first entry of reverseSortedPositions is removed, so one row is dropped per
        // callback even if several positions arrive.
        this.activity.adapter.removeItem(reverseSortedPositions[0]);
        this.activity.adapter.notifyDataSetChanged();
    }
}
