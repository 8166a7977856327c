/*
 * Click handler that confirms leaving: it dismisses the AlertDialog first and then finishes
 * ForgetPassSplashActivity, so the dialog window is closed before its activity goes away.
 */
package com.cyraren.applocker.adtool;

import android.app.AlertDialog;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener
{
    final ForgetPassSplashActivity activity;
    final AlertDialog dialog;

    ExitConfirmListener(ForgetPassSplashActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        activity.finish();
    }
}
