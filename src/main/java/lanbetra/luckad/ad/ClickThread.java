/*
 * Makes one blocking GET to the listener's clickUrl, read when the thread runs; the reply and any
 * failure are dropped.
 */
package lanbetra.luckad.ad;

/**
 * Sends the click-record beacon of a tapped house ad off the main thread.
 */
class ClickThread extends Thread {
    final AdClickListener2 listener;

    ClickThread(AdClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AdHttpUtil.requestUrl(listener.clickUrl);
    }
}
