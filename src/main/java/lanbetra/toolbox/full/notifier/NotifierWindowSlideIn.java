/*
 * Runnable that passes w.contentView and minus the window height to b.h.c.a_2.d. It then builds a
 * b.h.a.k animator on contentView's "y" property toward 0, with 800 and a DecelerateInterpolator,
 * and calls f.
 */
package lanbetra.toolbox.full.notifier;

import android.view.animation.DecelerateInterpolator;

class NotifierWindowSlideIn implements Runnable
{
    final NotifierWindow w;

    NotifierWindowSlideIn(NotifierWindow w)
    {
        this.w = w;
    }

    @Override
    public void run() {
        int y1 = -w.getHeight();
        int y2 = 0;
        b.h.c.a_2.d(w.contentView,y1);
        b.h.a.k animator = b.h.a.k.a(w.contentView, "y", new float[]{y2});
        animator.a_5(800);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        animator.a(interpolator);
        animator.f();
    }


}
