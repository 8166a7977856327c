/*
 * Handles the right footer entry the same way, with mFootRightString2 and mFootRightClass: Battery
 * in any case runs the BoostTimeChecker check, and other labels open the class.
 */
package lanbetra.toolbox.full;

import android.view.View;

import app.analytics.EventLogger;
import base.util.intent.IntentUtils;
import lanbetra.toolbox.full.boost.BoostTimeChecker;

class ResultFootRightClickListener implements View.OnClickListener {

    final ResultCleanActivity activity;

    ResultFootRightClickListener(ResultCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null label fails this test, so the click opens mFootRightClass.
        if ("Battery".equalsIgnoreCase(activity.mFootRightString2)) {
            BoostTimeChecker.getInstance(activity.getContext()).checkResult();
        } else {
            IntentUtils.startActivity(activity.getContext(), activity.mFootRightClass);
        }
        // The label is appended as it stands, so a null label is logged as V1_<title>_Result_null.
        EventLogger.logEvent(activity.getContext(), "V1_" + activity.mTitle2 + "_Result_" + activity.mFootRightString2);
    }
}
