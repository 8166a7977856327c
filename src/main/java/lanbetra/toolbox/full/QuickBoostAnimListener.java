/*
 * Listener on b.h.a.a_2 that makes the activity's resultLayout visible when c is called and, when
 * d is called, posts a FinishActivityTask on the activity's handler to close it 2600 ms later.
 */
package lanbetra.toolbox.full;

import android.view.View;

class QuickBoostAnimListener implements b.h.a.a_2.a_3 {


    final QuickBoostAnimActivity activity;

    QuickBoostAnimListener(QuickBoostAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(b.h.a.a_2 animator) {
        activity.resultLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void d(b.h.a.a_2 animator) {
        activity.handler.postDelayed(new FinishActivityTask(this),
                2600L);
    }

    @Override
    public void a(b.h.a.a_2 animator) {

    }

    @Override
    public void b(b.h.a.a_2 animator) {

    }
}
