/*
 * Click handler that asks the CoolingManager singleton to show its result and logs an event named
 * after mTitle2; with mTitle2 "Clean" the event is V1_Clean_Result_Boost.
 */
package lanbetra.toolbox.full;

import android.view.View;

import app.analytics.EventLogger;
import lanbetra.toolbox.full.boost.CoolingManager;

class ResultBoostClickListener implements View.OnClickListener {

    final ResultCleanActivity activity;

    ResultBoostClickListener(ResultCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CoolingManager.getInstance(activity.getContext()).showResult();
        EventLogger.logEvent(activity.getContext(), "V1_" + activity.mTitle2 + "_Result_Boost");
    }
}
