/*
 * Click handler that opens AClean in a new task from the activity's host context and then finishes
 * the current activity, so back navigation does not return to it.
 */
package lanbetra.toolbox.full;

import android.content.Intent;
import android.view.View;

import lanbetra.toolbox.full.clean.AClean;

class QuickBoostCleanListener implements View.OnClickListener {

    final QuickBoostAnimActivity activity;

    QuickBoostCleanListener(QuickBoostAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getHostContext(), AClean.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
