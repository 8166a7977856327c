/*
 * Attached to the spiral's start part in playPulse. Its c callback reports step 10 through onExit
 * and its d callback reports step 10 through onEnter, each only when the header has an
 * AnimationCallback.
 */
package lanbetra.toolbox.full.boost;

class StepListener implements b.h.a.a_2.a_3 {
    final BoostHeaderView host;
        StepListener(BoostHeaderView host){this.host=host;}
        @Override
        public void c(b.h.a.a_2 animation) {
            if (host.listener != null) {
                host.listener.onExit(10, animation);
            }
        }


        @Override
        public void d(b.h.a.a_2 animation) {

            if (host.listener != null) {
                host.listener.onEnter(10, animation);
            }
        }

        @Override
        public void a(b.h.a.a_2 animation) {

        }

        @Override
        public void b(b.h.a.a_2 animation) {

        }
    }
