/*
 * Runnable that calls w.prepareSlideOut and passes w and 0 to b.h.c.a_2.d. It then builds a
 * b.h.a.k animator on contentView's "y" property toward minus the window height, with 200 and a
 * DecelerateInterpolator.
 */
package lanbetra.toolbox.full.notifier;

import android.view.animation.DecelerateInterpolator;

class NotifierWindowSlideOut implements Runnable
{
    final NotifierWindow w;

    public NotifierWindowSlideOut(NotifierWindow w)
    {
        this.w = w;
    }

    @Override
    public void run() {
            int y1 = 0;
            int y2 = -w.getHeight();
            w.prepareSlideOut();
            b.h.c.a_2.d(w, y1);
            b.h.a.k animator = b.h.a.k.a(w.contentView, "y", new float[]{y2});
            animator.a_5(200);
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            animator.a(interpolator);
            // w.slideOutListener is attached before f is called, which the slide-in does not do.
            animator.a(w.slideOutListener);
            animator.f();
    }




}
