package util.ui;

import b.h.a.I;

/**
 * Forwards each update's value. With a null listener, updates are ignored.
 */
class ProgressUpdateListener implements I.b_2 {

    final PercentView view;
    final PercentView.OnProgressListener listener;

    ProgressUpdateListener(PercentView view, PercentView.OnProgressListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void a(I animation) {
        int p = (Integer) animation.n();

        if (listener != null) {
            listener.onProgress(p);
        }
    }
}
