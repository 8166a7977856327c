/*
 * Click listener attached to the header's rl_to view. onClick reads neither the clicked view nor
 * the host.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
   final BoostHeaderView host;
   ViewClickListener(BoostHeaderView host){this.host=host;}
        @Override
        public void onClick(View v) {
        }
    }
