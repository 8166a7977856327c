/*
 * Click handler for the left footer entry: the label Battery, in any case, runs the
 * BoostTimeChecker result check, any other label opens mFootLeftClass, and each click is logged.
 */
package lanbetra.toolbox.full;

import android.view.View;

import app.analytics.EventLogger;
import base.util.intent.IntentUtils;
import lanbetra.toolbox.full.boost.BoostTimeChecker;

class ResultFootLeftClickListener implements View.OnClickListener {

    final ResultCleanActivity activity;

    ResultFootLeftClickListener(ResultCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null label fails this test and takes the activity branch, and the logged name then
        // contains "null".
        if ("Battery".equalsIgnoreCase(activity.mFootLeftString2)) {
            BoostTimeChecker.getInstance(activity.getContext()).checkResult();
        } else {
            IntentUtils.startActivity(activity.getContext(), activity.mFootLeftClass);
        }
        // With mTitle2 "Clean" and label "Battery" the event is V1_Clean_Result_Battery.
        EventLogger.logEvent(activity.getContext(), "V1_" + activity.mTitle2 + "_Result_" + activity.mFootLeftString2);
    }
}
