package lanbetra.toolbox.full.boost;

/**
 * Every callback body is empty, so attaching this listener reacts to nothing.
 */
class BoostPlusAnimEmptyListener implements b.h.a.a_2.a_3 {
    final BoostPlusAnimWindow window;
    BoostPlusAnimEmptyListener(BoostPlusAnimWindow window) {
        this.window = window;
    }

    @Override
    public void a(b.h.a.a_2 animation) {

    }

    @Override
    public void d(b.h.a.a_2 animation) {

    }

    @Override
    public void c(b.h.a.a_2 animation) {

    }

    @Override
    public void b(b.h.a.a_2 animation) {

    }
}
