/*
 * Listener on the outer text set built by buildTextAnimation. Its c callback makes the large icon
 * visible and its d callback calls the header's showAd; a and b are empty.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class FadeInListener implements b.h.a.a_2.a_3 {
   final BoostHeaderView host;
   FadeInListener(BoostHeaderView host){this.host=host;}
        @Override
        public void a(b.h.a.a_2 animation) {

        }

        @Override
        public void b(b.h.a.a_2 animation) {

        }

        @Override
        public void c(b.h.a.a_2 animation) {
            host.iconImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void d(b.h.a.a_2 animation) {
            host.showAd();
        }
    }
