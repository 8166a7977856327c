package util.ui;

import b.h.a.I;

/**
 * Drops values below threshold, so the listener hears only the part of the run at or past it.
 */
class ThresholdProgressListener implements I.b_2 {

    final PercentView view;
    final PercentView.OnProgressListener listener;
    final int threshold;

    ThresholdProgressListener(PercentView view, PercentView.OnProgressListener listener, int threshold) {
        this.view = view;
        this.listener = listener;
        this.threshold = threshold;
    }

    @Override
    public void a(I animation) {
        int p = (Integer) animation.n();

        if (listener != null && p >= threshold) {
            listener.onProgress(p);
        }
    }

}
