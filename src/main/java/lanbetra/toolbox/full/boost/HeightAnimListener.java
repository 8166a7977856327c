/*
 * Value listener for the height sequence. It reads the current value as an Integer, writes it into
 * the container's layout height and sets the params again so the new height takes effect.
 */
package lanbetra.toolbox.full.boost;

import android.view.ViewGroup;

class HeightAnimListener implements b.h.a.I.b_2 {
   final BoostHeaderView host;
   HeightAnimListener(BoostHeaderView host){this.host=host;}
        @Override
        public void a(b.h.a.I animation) {
            final ViewGroup.LayoutParams layoutParams = host.container.getLayoutParams();
            // The cast matches the int pair that buildHeightAnimation builds the sequence from.
            layoutParams.height = (Integer) animation.n();
            host.container.setLayoutParams(layoutParams);
        }
    }
