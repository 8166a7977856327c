/*
 * Worker thread that requests one impression URL through AdHttpUtil; it must be started with
 * start(), because calling run directly would block the caller.
 */
package com.cyraren.applocker.adtool;

import lanbetra.luckad.ad.AdHttpUtil;

class GiftBoxImpressionThread extends Thread {
    final String url;
    final GiftBoxAdActivity activity;

    public GiftBoxImpressionThread(GiftBoxAdActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        AdHttpUtil.requestUrl(url);
    }
}
