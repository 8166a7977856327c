/*
 * Delegates to AdHttpUtil.requestUrl, so a failed or rejected request is dropped, apart from any
 * printed exception.
 */
package lanbetra.luckad.ad;

/**
 * Reports an ad impression by requesting its beacon address.
 */
public class AdReporter {
    /**
     * Blocking GET; the reply is ignored. Call it off the main thread.
     */
    public static void report(String url) {
        AdHttpUtil.requestUrl(url);
    }
}
