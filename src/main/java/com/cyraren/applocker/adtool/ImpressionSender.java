/*
 * Thread that passes its URL to AdReporter.report; calling start() rather than run() keeps the
 * report off the caller's thread.
 */
package com.cyraren.applocker.adtool;

import lanbetra.luckad.ad.AdReporter;

class ImpressionSender extends Thread
{
    final GiftBoxAdActivity activity;
    final String url;
    ImpressionSender(GiftBoxAdActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run()
    {
        AdReporter.report(url);
    }
}
