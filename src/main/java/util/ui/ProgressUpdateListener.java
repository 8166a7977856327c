/*
 * Passes each animated progress value to an optional OnProgressListener. If the listener is null,
 * the updates are dropped. The cast expects the animator to produce Integer values, as ofInt does.
 */
package util.ui;

import com.nineoldandroids.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PercentView view;
    final PercentView.OnProgressListener listener;

    ProgressUpdateListener(PercentView view, PercentView.OnProgressListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int p = (Integer) animation.getAnimatedValue();

        if (listener != null) {
            listener.onProgress(p);
        }
    }
}
