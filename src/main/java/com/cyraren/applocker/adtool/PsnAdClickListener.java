/*
 * Click listener for a personal ad that logs the URL and opens it through GiftBoxAd's
 * openInPlayStore; unlike AdClickListener, it neither finishes the activity nor reports tracking
 * URLs.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

import lanbetra.luckad.ad.GiftBoxAd;

/**
 * 个人广告点击事件
 */
class PsnAdClickListener implements View.OnClickListener
{
    final GiftBoxAdActivity activity;
    final GiftBoxAd adManager;
    final String url;

    PsnAdClickListener(GiftBoxAdActivity activity, GiftBoxAd adManager, String url)
    {
        this.activity = activity;
        this.adManager = adManager;
        this.url = url;
    }

    @Override
    public void onClick(View v)
    {
        GiftBoxAd.log(GiftBoxAdActivity.TAG, "GiftboxAd PsnAd::click url-->" + url);
        adManager.openInPlayStore(url);
    }
}
