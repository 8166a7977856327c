/*
 * Full-screen ad callback that clears AppMonitor's last lock name and finishes the
 * GiftBoxAdActivity when the ad is closed; leaving the application through the ad does nothing.
 */
package com.cyraren.applocker.adtool;

import com.cyraren.applocker.monitor.AppMonitor;

import lanbetra.luckad.ad.admob.FullAdCallback;

/**
 * 广告关闭监听
 */
class AdCloseListener implements FullAdCallback
{
    final GiftBoxAdActivity activity;

    AdCloseListener(GiftBoxAdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        AppMonitor.getInstance().setLastLockName("");
        activity.finish();
    }

    @Override
    public void onAdLeftApplication()
    {

    }
}
