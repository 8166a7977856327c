/*
 * Connects the d callback of b.h.a.a_2.a_3 to a fade: d loads R.anim.fade_out from the host
 * context, attaches a FadeAnimationListener carrying the stored index and startTime, and starts it
 * on the activity's animView, while a, b and c do nothing.
 */
package lanbetra.toolbox.full;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class BoostAnimationCallback implements b.h.a.a_2.a_3 {

    final QuickBoostAnimActivity activity;
    final int index;
    final long startTime;

    BoostAnimationCallback(QuickBoostAnimActivity activity, int index, long startTime) {
        this.activity = activity;
        this.index = index;
        this.startTime = startTime;
    }

    @Override
    public void d(b.h.a.a_2 animator) {
        // A failure while loading or starting the fade is printed and swallowed, so animView keeps
        // its state and no FadeAnimationListener runs.
        try {
            Animation loadAnimation = AnimationUtils.loadAnimation(activity.getHostContext(), R.anim.fade_out);
            loadAnimation.setAnimationListener(activity.new FadeAnimationListener(index, startTime));
            activity.animView.startAnimation(loadAnimation);
        } catch (Throwable th) {
            th.printStackTrace();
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
