/*
 * Click handler that only dismisses the given AlertDialog and leaves ForgetPassSplashActivity
 * running, the counterpart to ExitConfirmListener.
 */
package com.cyraren.applocker.adtool;

import android.app.AlertDialog;
import android.view.View;

class ExitCancelListener implements View.OnClickListener
{
    final ForgetPassSplashActivity activity;
    final AlertDialog dialog;

    ExitCancelListener(ForgetPassSplashActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
