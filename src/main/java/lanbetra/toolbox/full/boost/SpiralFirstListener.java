/*
 * Attached to the text part of playTextAnimation. Its c callback reports step 30 through onExit
 * and makes the spiral background visible; its d callback reports step 30 through onEnter. The
 * visibility change runs even when no AnimationCallback is set.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class SpiralFirstListener implements b.h.a.a_2.a_3 {
   final BoostHeaderView host;
   SpiralFirstListener(BoostHeaderView host){this.host=host;}
        @Override
        public void c(b.h.a.a_2 animation) {
            if (host.listener != null) {
                host.listener.onExit(30, animation);
            }
            host.spiralBackground.setVisibility(View.VISIBLE);
        }

        @Override
        public void d(b.h.a.a_2 animation) {
            if (host.listener != null) {
                host.listener.onEnter(30, animation);
            }
        }

        @Override
        public void a(b.h.a.a_2 animation) {

        }

        @Override
        public void b(b.h.a.a_2 animation) {

        }
    }
