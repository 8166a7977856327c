/*
 * Dismiss callback that finishes a list-driven clean at most once. The steps match
 * CleanAnimationListener: record the cleaned size on a new thread, lower mSize, update
 * CacheManager, and launch the result unless in release mode.
 */
package lanbetra.toolbox.full.clean;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import lanbetra.toolbox.full.result.ResultItemFactory;

class CleanFinishListener implements OnDismissCallback {
    final AClean clean;

    CleanFinishListener(AClean clean) {
        this.clean = clean;
    }

    @Override
    public void onDismiss(AbsListView view, int[] positions) {
        // Any Throwable in the finish steps is caught and dropped, so a failure in the middle can
        // leave later steps undone without any sign.
        try {
            if (clean.isCleanResultShowed) {
                return;
            }
            clean.isCleanResultShowed = true;
            new Thread(new ListCleanNotifyRunnable(this)).start();
            clean.mSize = clean.mSize - clean.cleanTask.cleanedSize;
            CacheManager.getInstance(clean.getApplicationContext()).setCount((int) clean.mSize);
            if (clean.mIsRelease) {
                return;
            }
            ResultItemFactory.launchCleanResult(clean.getContext(), 0, clean.cleanTask.cleanedSize);
        } catch (Throwable e) {
        }
    }
}
