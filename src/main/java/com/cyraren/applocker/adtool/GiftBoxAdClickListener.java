/*
 * Handles a click on a gift-box ad item: it opens the tracking URL if present, else the link URL,
 * through the store or a browser.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

import lanbetra.luckad.ad.AdItem;

class GiftBoxAdClickListener implements View.OnClickListener {
    final GiftBoxAdActivity activity;
    final AdItem adAd;

    public GiftBoxAdClickListener(GiftBoxAdActivity activity, AdItem adAd) {
        this.activity = activity;
        this.adAd = adAd;
    }

    public void onClick(View v) {
        String adUrl = adAd.getTrackingUrl();
        boolean needSendImpression = true;
        // Example: a tracking URL of "" falls back to the link URL and skips the impression; a
        // non-empty one is opened and reported.
        if (adUrl != null && !adUrl.equals("")) {
            needSendImpression = true;
        } else {
            needSendImpression = false;
            adUrl = adAd.getLinkUrl();
        }
        try {
            if (GiftBoxAdActivity.isLuckAdSupport(activity.getApplicationContext())) {
                activity.openGplay(adUrl);
                if (needSendImpression) {
                    // The impression is caught separately, so a failure there cannot hide the
                    // store navigation already started.
                    try {
                        activity.sendImpression(adUrl);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The browser path always uses the link URL and sends no impression.
                activity.startBrowser(adAd.getLinkUrl());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
