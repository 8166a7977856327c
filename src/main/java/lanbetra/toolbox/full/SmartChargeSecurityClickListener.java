/*
 * Click handler that opens SecurityissueActivity from the dialog's context and then closes the
 * dialog.
 */
package lanbetra.toolbox.full;

import android.view.View;

import com.cyraren.applocker.activity.SecurityissueActivity;

import base.util.intent.IntentUtils;

class SmartChargeSecurityClickListener implements View.OnClickListener{
    final SmartChargeDialog dialog;
    SmartChargeSecurityClickListener(SmartChargeDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // If starting the activity throws, the exception is swallowed and finish is skipped, so
        // the dialog stays open.
        try {
            IntentUtils.startActivity(dialog.getContext(), SecurityissueActivity.class);
            dialog.finish();
        } catch (Exception e) {
        }
    }
}
