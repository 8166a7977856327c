/*
 * Click handler that leaves the quick boost screen for the AClean screen. It starts AClean and
 * then finishes the boost activity, so pressing back does not return to it.
 */
package lanbetra.toolbox.full;

import android.content.Intent;
import android.view.View;

import lanbetra.toolbox.full.clean.AClean;

class QuickBoostOpenCleanListener implements View.OnClickListener{
    final QuickBoostAnimActivity activity;

    QuickBoostOpenCleanListener(QuickBoostAnimActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getContext(), AClean.class);
        // setFlags replaces any existing flags with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
