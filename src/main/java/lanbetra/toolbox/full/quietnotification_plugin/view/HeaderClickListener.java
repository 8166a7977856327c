/*
 * Click listener that posts the list's onClickAction to run after the system pressed-state
 * duration, so the pressed state can show before the action runs.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;
import android.view.ViewConfiguration;

class HeaderClickListener implements View.OnClickListener {
    final FloatingGroupExpandableListView list;

    HeaderClickListener(FloatingGroupExpandableListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View v){
        list.postDelayed(list.onClickAction,
                ViewConfiguration.getPressedStateDuration());

    }
}
