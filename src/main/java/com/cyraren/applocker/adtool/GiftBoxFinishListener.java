/*
 * Click handler that only finishes GiftBoxAdActivity, without the LockStateManager call that
 * GiftBoxCloseAndStatsListener makes first.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class GiftBoxFinishListener implements View.OnClickListener
{
    final GiftBoxAdActivity activity;
    GiftBoxFinishListener(GiftBoxAdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
