/*
 * Click handler that passes an empty package name to LockStateManager.setLockedPackage and then
 * finishes GiftBoxAdActivity, unlike GiftBoxFinishListener, which only finishes.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

import com.cyraren.applocker.lock.LockStateManager;

class GiftBoxCloseAndStatsListener implements View.OnClickListener
{
    final GiftBoxAdActivity activity;
    GiftBoxCloseAndStatsListener(GiftBoxAdActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {
        LockStateManager.getInstance().setLockedPackage("");
        activity.finish();
    }
}
