/*
 * Handles a click on a gift-box ad: it opens the ad's target in the Play Store, closes the hosting
 * GiftBoxAdActivity, then reports the click to each tracking URL of the ad item. Non-CPA ads
 * always open the given url. CPA ads open it only when it is non-empty; otherwise they fall back
 * to the item's click URL and, if the ad manager reports loaded, start a GpLinkTask for this
 * position and store it on the activity. All state is fixed at construction.
 */
package com.cyraren.applocker.adtool;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import lanbetra.luckad.ad.AdItem;
import lanbetra.luckad.ad.GiftBoxAd;

/**
 * 广告点击
 */
class AdClickListener implements View.OnClickListener
{
    final GiftBoxAdActivity activity;
    final String adType;
    final GiftBoxAd adManager;
    final String url;
    final AdItem mAdItem;
    final Activity mactivity;
    /**
     * Index of the ad in GiftBoxAd's ad list; GpLinkTask resolves the entry at this index.
     */
    final int position;

    AdClickListener(GiftBoxAdActivity activity, String adType, GiftBoxAd adManager, String url, AdItem adItem, Activity mactivity, int position)
    {
        this.activity = activity;
        this.adType = adType;
        this.adManager = adManager;
        this.url = url;
        this.mAdItem = adItem;
        this.mactivity = mactivity;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // adType must not be null; lowercasing makes the test case-insensitive, so "CPA" and "Cpa"
        // both take the CPA branch.
        boolean isCpa = adType.toLowerCase().equals("cpa");
        if (!isCpa)
        {
            GiftBoxAd.log(GiftBoxAdActivity.TAG, "LuckAdNew P3::click url-->" + url);
            adManager.openInPlayStore(url);
        }
        else
        {
            if (null != url && !url.equals(""))
            {
                GiftBoxAd.log(GiftBoxAdActivity.TAG, "LuckAdNew P3::click url-->" + url);
                adManager.openInPlayStore(url);
            }
            else try
            {
                // Failures on this fallback path are printed and swallowed, so the activity is
                // still finished below.
                adManager.openInPlayStore(mAdItem.getClickUrl());
                if (adManager.isLoaded())
                {
                    // The task gets the application context, so it holds no reference to the
                    // activity that is finished right after.
                    activity.mLoadGPLink = new GpLinkTask(mactivity.getApplicationContext(), position);
                    activity.mLoadGPLink.execute();
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }

        // close the activity
        activity.finish();

        // in the end, report the click to the ad's tracking urls
        ArrayList<String> ab_list = mAdItem.getTrackingUrls();
        // Each tracking URL goes through sendImpressionUrl in list order, and a null list skips
        // reporting; mAdItem must be non-null here.
        if (ab_list != null)
        {
            for (int i = 0; i < ab_list.size(); i++)
            {
                String custom_link = ab_list.get(i);
                adManager.sendImpressionUrl(custom_link);
            }
        }
    }
}
