/*
 * Animation listener that finishes a clean at most once when the animation ends. It records the
 * cleaned size on a background thread, lowers the screen's total size and pushes that total to
 * CacheManager. Unless the screen is in release mode, it then opens the clean result.
 */
package lanbetra.toolbox.full.clean;

import android.view.animation.Animation;

import lanbetra.toolbox.full.result.ResultItemFactory;

class CleanAnimationListener implements Animation.AnimationListener {
    final AClean clean;

    CleanAnimationListener(AClean clean) {
        this.clean = clean;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // isCleanResultShowed is shared with CleanFinishListener. Whichever finishes first does
        // the work, and later calls return here.
        if (clean.isCleanResultShowed) {
            return;
        }
        clean.isCleanResultShowed = true;
        new Thread(new AnimCleanNotifyRunnable(this)).start();
        // For example, mSize 500 less cleanedSize 200 leaves 300. The cast to int below truncates
        // anything beyond the int range.
        clean.mSize = clean.mSize - clean.cleanTask.cleanedSize;
        CacheManager.getInstance(clean.getApplicationContext()).setCount((int) clean.mSize);
        // In release mode the size bookkeeping still runs, but the result screen is not launched.
        if (clean.mIsRelease) {
            return;
        }
        ResultItemFactory.launchCleanResult(clean.getContext(), 0, clean.cleanTask.cleanedSize);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
