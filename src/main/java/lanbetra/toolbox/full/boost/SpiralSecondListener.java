/*
 * Attached to the height part of playTextAnimation. Its c callback reports step 40 through onExit
 * and makes the spiral background visible. Its d callback reports step 40 through onEnter and then
 * sets the spiral's focus background color to 0 whether or not a callback is set.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class SpiralSecondListener implements b.h.a.a_2.a_3 {
   final BoostHeaderView host;
   SpiralSecondListener(BoostHeaderView host){this.host=host;}
        @Override
        public void c(b.h.a.a_2 animation) {
            if (host.listener != null) {
                host.listener.onExit(40, animation);
            }
            host.spiralBackground.setVisibility(View.VISIBLE);
        }

        @Override
        public void d(b.h.a.a_2 animation) {
            if (host.listener != null) {
                host.listener.onEnter(40, animation);
            }
            host.spiralBackground.setFocusBackgroundColor(0);
        }

        @Override
        public void a(b.h.a.a_2 animation) {

        }

        @Override
        public void b(b.h.a.a_2 animation) {

        }
    }
