package lanbetra.toolbox.full.boost;

import lanbetra.toolbox.full.callback.TaskFinishCallback;

class BoostPlusAnimEndListener implements b.h.a.a_2.a_3 {
    final BoostPlusAnimWindow window;
    final TaskFinishCallback callback;
    BoostPlusAnimEndListener(BoostPlusAnimWindow window, TaskFinishCallback fc) {
        this.window = window;
        callback = fc;
    }

    @Override
    public void a(b.h.a.a_2 animation) {

    }

    @Override
    public void d(b.h.a.a_2 animation) {
        // Clears the flag before running the callback, so the callback already sees the window as
        // not animating.
        window.animating = false;
        window.iconView.setColorFilter(window.getIdleColor());
        // The callback may be null; the flag and colour are reset either way.
        if (null != callback)
            callback.onFinish();
    }

    @Override
    public void c(b.h.a.a_2 animation) {

    }

    @Override
    public void b(b.h.a.a_2 animation) {

    }
}
