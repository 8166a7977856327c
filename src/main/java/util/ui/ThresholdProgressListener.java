/*
 * Forwards animated progress values to an optional listener only once they reach the threshold.
 * With a threshold of 80, a run of 20, 75, 80 reports only 80. A null listener drops every value.
 */
package util.ui;

import com.nineoldandroids.animation.ValueAnimator;

class ThresholdProgressListener implements ValueAnimator.AnimatorUpdateListener {

    final PercentView view;
    final PercentView.OnProgressListener listener;
    final int threshold;

    ThresholdProgressListener(PercentView view, PercentView.OnProgressListener listener, int threshold) {
        this.view = view;
        this.listener = listener;
        this.threshold = threshold;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int p = (Integer) animation.getAnimatedValue();

        if (listener != null && p >= threshold) {
            listener.onProgress(p);
        }
    }

}
