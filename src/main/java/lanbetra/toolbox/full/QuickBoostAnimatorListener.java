/*
 * Drives the end of the quick boost screen from animation callbacks. Callback c makes the result
 * view visible. Callback d posts a QuickBoostFinishTask on the activity's handler, which closes
 * the screen 2600 ms later. Callbacks a and b do nothing.
 */
package lanbetra.toolbox.full;

import android.view.View;

class QuickBoostAnimatorListener implements b.h.a.a_2.a_3 {
    final QuickBoostAnimActivity activity;
    QuickBoostAnimatorListener(QuickBoostAnimActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(b.h.a.a_2 animation) {

    }

    @Override
    public void d(b.h.a.a_2 animation) {
        activity.handler.postDelayed(new QuickBoostFinishTask(this), 2600);
    }

    @Override
    public void b(b.h.a.a_2 animation) {

    }

    @Override
    public void c(b.h.a.a_2 animation) {
        activity.resultView.setVisibility(View.VISIBLE);
    }

}
