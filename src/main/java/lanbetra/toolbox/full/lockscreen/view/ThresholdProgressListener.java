/*
 * Works like ProgressUpdateListener, reading each value from n() in method a, but drops any value
 * below the fixed threshold given at construction.
 */
package lanbetra.toolbox.full.lockscreen.view;

import b.h.a.I;

// forwards progress updates only once they have reached the threshold
class ThresholdProgressListener implements I.b_2
{
    final PercentageView view;
    final PercentageView.ProgressCallback callback;
    final int threshold;

    ThresholdProgressListener(PercentageView view, PercentageView.ProgressCallback callback, int threshold)
    {
        this.view = view;
        this.callback = callback;
        this.threshold = threshold;
    }

    @Override
    public void a(I animator) {
        int value = (Integer) animator.n();

        // The check is inclusive: with a threshold of 50, a value of 49 is dropped while 50 and 51
        // reach the callback.
        if (this.callback != null && value >= this.threshold) {
            this.callback.onProgress(value);
        }
    }
}
