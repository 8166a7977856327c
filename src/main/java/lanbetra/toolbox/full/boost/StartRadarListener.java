/*
 * Attached to the spiral's end part in playPulse. Its c callback reports step 20 through onExit,
 * shows the content layout and sends the first RefreshHandler message, which starts the
 * once-a-second icon loop.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class StartRadarListener implements b.h.a.a_2.a_3 {
   final BoostHeaderView host;
   StartRadarListener(BoostHeaderView host){this.host=host;}
        @Override
        public void c(b.h.a.a_2 animation) {
            if (host.listener != null) {
                host.listener.onExit(20, animation);
            }
            host.contentLayout.setVisibility(View.VISIBLE);
            host.refreshHandler.sendEmptyMessage(0);
        }

        @Override
        public void a(b.h.a.a_2 animation) {
        }

        @Override
        public void b(b.h.a.a_2 animation) {
        }

        @Override
        public void d(b.h.a.a_2 animation) {
        }
    }
