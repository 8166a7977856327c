/*
 * Logs and then calls w.release() when listener method a or d is invoked, so either path frees the
 * window; methods b and c do nothing.
 */
package lanbetra.toolbox.full.notifier;

import debug.log.util.Logger;

class NotifierWindowAnimationListener implements b.h.a.a_2.a_3
{
    final NotifierWindow w;

    NotifierWindowAnimationListener(NotifierWindow w)
    {
        this.w = w;
    }

    @Override
    public void a(b.h.a.a_2 animation) {
        Logger.log(NotifierWindow.TAG,"NW::AM::onAnimationCancel");
        w.release();
    }

    @Override
    public void b(b.h.a.a_2 animation) {
    }

    @Override
    public void c(b.h.a.a_2 animation) {
    }

    @Override
    public void d(b.h.a.a_2 animation) {
        Logger.log(NotifierWindow.TAG,"NW::AM::onAnimationEnd");
        w.release();
    }
}
