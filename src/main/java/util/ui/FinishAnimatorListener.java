package util.ui;

import com.nineoldandroids.animation.Animator;

/**
 * Reports the target given at construction, not the view's current progress. Only onAnimationEnd
 * reaches the listener; the other three callbacks do nothing.
 */
class FinishAnimatorListener implements Animator.AnimatorListener {

    final PercentView view;
    final PercentView.OnFinishListener listener;
    final int targetValue;

    FinishAnimatorListener(PercentView view, PercentView.OnFinishListener listener, int targetValue) {
        this.view = view;
        this.listener = listener;
        this.targetValue = targetValue;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onFinish(targetValue);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

}
