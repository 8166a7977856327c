/*
 * Passes the progress value given at construction to a PercentageView.ProgressEndCallback when the
 * listener method d is called. Methods a, b and c do nothing, and a null callback makes d a no-op
 * as well.
 */
package lanbetra.toolbox.full.lockscreen.view;

class ProgressEndListener implements b.h.a.a_2.a_3
{
    final PercentageView view;
    final PercentageView.ProgressEndCallback callback;
    final int progress;


    ProgressEndListener(PercentageView view, PercentageView.ProgressEndCallback callback, int progress) {
        this.view = view;
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void d(b.h.a.a_2 animator) {

        if (this.callback != null) {
            this.callback.onProgressEnd(progress);
        }
    }

    @Override
    public void a(b.h.a.a_2 animation) {
    }

    @Override
    public void b(b.h.a.a_2 animation) {
    }

    @Override
    public void c(b.h.a.a_2 animation) {
    }
}
