/*
 * Click handler that hands the close action to ForgetPassSplashActivity.tryShowExitDialog rather
 * than finishing the activity directly.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class ForgetPassCloseListener implements View.OnClickListener
{
    final ForgetPassSplashActivity activity;

    ForgetPassCloseListener(ForgetPassSplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.tryShowExitDialog();
    }
}
