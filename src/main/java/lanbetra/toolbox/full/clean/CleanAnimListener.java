package lanbetra.toolbox.full.clean;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

/**
 * Dismiss callback that takes each dismissed position out of the clean screen's animation adapter.
 * It holds AClean's shared lock for each removal.
 */
class CleanAnimListener implements OnDismissCallback {
    final AClean clean;

    CleanAnimListener(AClean clean) {
        this.clean = clean;
    }

    @Override
    public void onDismiss(AbsListView view, int[] positions) {
        for (int position : positions) {
            // The lock is taken per position. Other code that holds sLock can run between
            // removals.
            synchronized (AClean.sLock) {
                clean.mCleanAnimAdapter.remove(position);
            }
        }
    }
}
