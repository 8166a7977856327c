/*
 * Attached to each icon set built by restartAnimation. Only its d callback forwards anything, step
 * 21 through onEnter, and only once the header has an AnimationCallback.
 */
package lanbetra.toolbox.full.boost;

class SpiralThirdListener implements b.h.a.a_2.a_3 {
   final BoostHeaderView host;
   SpiralThirdListener(BoostHeaderView host){this.host=host;}
        @Override
        public void c(b.h.a.a_2 animation) {
            if (host.listener != null) {
            }
        }

        @Override
        public void d(b.h.a.a_2 animation) {
            if (host.listener != null) {
                host.listener.onEnter(21, animation);
            }
        }

        @Override
        public void a(b.h.a.a_2 animation) {

        }

        @Override
        public void b(b.h.a.a_2 animation) {

        }
    }
