package lanbetra.toolbox.full.lockscreen.view;

import b.h.a.I;

/**
 * Forwards every progress value to the callback with no filtering. Compare
 * ThresholdProgressListener.
 */
class ProgressUpdateListener implements I.b_2
{
    final PercentageView view;
    final PercentageView.ProgressCallback callback;

    ProgressUpdateListener(PercentageView view, PercentageView.ProgressCallback callback)
    {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void a(I animator) {
        // The cast needs an Integer value. Any other type throws ClassCastException, and null
        // fails on unboxing.
        int value = (Integer) animator.n();

        if (this.callback != null) {
            this.callback.onProgress(value);
        }
    }
}
