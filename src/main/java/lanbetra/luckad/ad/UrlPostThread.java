/*
 * Sends a single HTTP request to the given URL and then logs it under GiftBoxAd's tag; the work
 * runs on a new thread only when start() is called.
 */
package lanbetra.luckad.ad;

/**
 * Sends one impression beacon for GiftBoxAd off the caller's thread.
 */
class UrlPostThread extends Thread {
    final GiftBoxAd adManager;
    final String url;

    UrlPostThread(GiftBoxAd adManager, String url) {
        this.adManager = adManager;
        this.url = url;
    }

    @Override
    public void run() {
        AdHttpUtil.requestUrl(url);
        GiftBoxAd.log(GiftBoxAd.TAG, "ImpressionUrl::sent-->" + url);
    }
}
