package util.ui;

/**
 * Reports the target given at construction, not the view's current progress. Only d reaches the
 * listener; the other three callbacks do nothing.
 */
class FinishAnimatorListener implements b.h.a.a_2.a_3 {

    final PercentView view;
    final PercentView.OnFinishListener listener;
    final int targetValue;

    FinishAnimatorListener(PercentView view, PercentView.OnFinishListener listener, int targetValue) {
        this.view = view;
        this.listener = listener;
        this.targetValue = targetValue;
    }

    @Override
    public void d(b.h.a.a_2 animation) {
        if (listener != null) {
            listener.onFinish(targetValue);
        }
    }

    @Override
    public void a(b.h.a.a_2 animator) {

    }

    @Override
    public void b(b.h.a.a_2 animator) {

    }

    @Override
    public void c(b.h.a.a_2 animator) {

    }

}
