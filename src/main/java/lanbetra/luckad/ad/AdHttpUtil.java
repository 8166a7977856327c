/*
 * Builds offer-feed addresses from this app's package name and a count and fetches them with
 * requestUrl, which AdReporter and ClickThread also use for beacons. requestUrl opens one
 * connection per call and reads the whole 200 body into memory. Every failure becomes "", so
 * callers test for an empty string instead of catching exceptions.
 */
package lanbetra.luckad.ad;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the offer feeds and the impression and click beacons. The feed addresses
 * are placeholders like GiftBoxAd's config address: no ad server is part of this build.
 */
public class AdHttpUtil {
    private static final String OFFER_WALL_URL = "https://ads.example/ad/offerwall";
    private static final String GIFT_BOX_AD_URL = "https://ads.example/ad/giftbox";

    /**
     * AppNext-style offer list (JSON with "apps") for this app, at most count offers; "" when the
     * fetch fails.
     */
    public static String fetchOfferWall(Context context, int count) {
        // E.g. count 5 for package a.b gives OFFER_WALL_URL?pkg=a.b&cnt=5; both values are
        // appended as they are.
        return requestUrl(OFFER_WALL_URL + "?pkg=" + context.getPackageName() + "&cnt=" + count);
    }

    /**
     * persona.ly-style offer list (JSON with "result") for this app, at most count offers; "" when
     * the fetch fails.
     */
    public static String getGiftBoxAd(Context context, int count) {
        return requestUrl(GIFT_BOX_AD_URL + "?pkg=" + context.getPackageName() + "&cnt=" + count);
    }

    /**
     * GET with 15-second timeouts. Returns the body of a 200 reply as UTF-8, and "" for any other
     * reply or error (errors are printed). Call it off the main thread.
     */
    public static String requestUrl(String url) {
        HttpURLConnection connection = null;
        try {
            // A null or malformed url, or one whose connection is not HTTP or HTTPS so the cast
            // fails, throws here and ends in the catch with "".
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            // getResponseCode sends the request; any status but 200 returns "" without reading the
            // body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // Decoding once after all bytes are collected keeps a UTF-8 character split across
                // two 1024-byte reads intact.
                return new String(out.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on every exit, the early "" returns included, so each call releases its
            // connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
