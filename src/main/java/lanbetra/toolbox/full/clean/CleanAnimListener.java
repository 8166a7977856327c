package lanbetra.toolbox.full.clean;

import android.widget.AbsListView;

import anim.listview.swipe.dismiss.DismissListener;

/**
 * Removes each dismissed list position from the clean animation adapter.
 */
class CleanAnimListener implements DismissListener {
    final AClean clean;

    CleanAnimListener(AClean clean) {
        this.clean = clean;
    }

    @Override
    public void onDismissed(AbsListView view, int[] positions) {
        for (int position : positions) {
            // The lock is taken once per position, not for the whole batch, so other holders of
            // AClean.sLock can run between removals.
            synchronized (AClean.sLock) {
                clean.mCleanAnimAdapter.remove(position);
            }
        }
    }
}
