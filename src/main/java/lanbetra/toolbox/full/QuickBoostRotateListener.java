/*
 * Chains animations on the quick boost screen. When callback d fires, it loads the main_rotate
 * animation and starts it on the activity's rotateView. A new RotateListener, built from the
 * animIndex and startTime given here, is attached to that rotation. Callbacks a, b and c do
 * nothing.
 */
package lanbetra.toolbox.full;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyraren.applocker.R;

class QuickBoostRotateListener implements b.h.a.a_2.a_3{
    final QuickBoostAnimActivity activity;
    final int animIndex;
    final long startTime;

    QuickBoostRotateListener(QuickBoostAnimActivity activity, int animIndex, long startTime){
        this.activity = activity;
        this.animIndex = animIndex;
        this.startTime = startTime;
    }

    @Override
    public void a(b.h.a.a_2 animation) {

    }

    @Override
    public void d(b.h.a.a_2 animation) {
        // Any Throwable from loading or starting the rotation is printed and swallowed, so a
        // missing or failing animation does not crash the screen.
        try {
            Animation rotate = AnimationUtils.loadAnimation(
                    activity.getContext(), R.anim.main_rotate);
            rotate.setAnimationListener(activity.new RotateListener(animIndex, startTime));
            activity.rotateView.startAnimation(rotate);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void b(b.h.a.a_2 animation) {

    }

    @Override
    public void c(b.h.a.a_2 animation) {

    }
}
