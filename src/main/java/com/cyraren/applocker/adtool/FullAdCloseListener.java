/*
 * Click handler that finishes FullAdActivity straight away, with no confirmation dialog or other
 * step.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class FullAdCloseListener implements View.OnClickListener
{
    final FullAdActivity activity;

    FullAdCloseListener(FullAdActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
