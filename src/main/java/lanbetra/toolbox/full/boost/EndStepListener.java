/*
 * Listener attached in BoostHeaderView.stopAnimation. Its d callback forwards step 20 through
 * onEnter when the header has an AnimationCallback; its other three callbacks are empty.
 */
package lanbetra.toolbox.full.boost;

class EndStepListener implements b.h.a.a_2.a_3 {
   final BoostHeaderView host;
   EndStepListener(BoostHeaderView host){this.host=host;}
        @Override
        public void c(b.h.a.a_2 animation) {

        }

        @Override
        public void d(b.h.a.a_2 animation) {
            if (host.listener != null) {
                host.listener.onEnter(20, animation);
            }
        }

        @Override
        public void a(b.h.a.a_2 animation) {

        }

        @Override
        public void b(b.h.a.a_2 animation) {

        }
    }
