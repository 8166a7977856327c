/*
 * After a swipe dismisses a row, removes that row's item from the adapter and refreshes the list.
 */
package lanbetra.toolbox.full.clean;

import android.widget.ListView;

import com.cyraren.applocker.R;

class ResetSelectionListener implements SwipeDismissTouchListener.DismissCallback {
    final AppResetActivity activity;

    ResetSelectionListener(AppResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(ListView view, int[] reverseSortedPositions) {
        // One item left before the removal means the list will be empty, so the tips view is
        // hidden; 8 is View.GONE.
        if (this.activity.adapter.getCount() == 1) {
            this.activity.findViewById(R.id.app_reset_tips).setVisibility(8);
        }

        this.activity.adapter.removeItem(reverseSortedPositions[0]);
        this.activity.adapter.notifyDataSetChanged();
    }
}
