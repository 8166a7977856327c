/*
 * Serves fixed JSON bodies from an HttpServer on the loopback interface and checks how GiftBoxAd
 * turns the AppNext and Personaly feeds into AdItem lists. The data path is: AdHttpUtil.requestUrl
 * fetches the body, a parse method filters and maps the entries, and fetchPage returns raw text. A
 * second test follows the GDPR region flag and agree status as FullScreenAdManager reads them
 * through isAdEnabled and onStart. setUp resets the singletons, and tearDown stops any server that
 * a test started.
 */
package lanbetra.luckad.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import base.android.BaseApplication;
import lanbetra.luckad.ad.admob.AdmobFullAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * GiftBoxAd's offer feeds (served from 127.0.0.1) and its GDPR choice as the full-ad manager
 * reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GiftBoxAdTest {
    private Context app;
    /**
     * Only the feed test creates a server; it stays null in the other tests, which is why tearDown
     * checks for null.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The singletons outlive a test's application.
        setStatic(GiftBoxAd.class, "instance", null);
        setStatic(AdmobFullAd.class, "instance", null);
        setStatic(AdmobFullAd.class, "loaded", false);
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 closes the listener at once instead of waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void offerFeedsFromLocalServer() throws Exception {
        String own = app.getPackageName();
        // Five entries give two offers: the app's own package is dropped, one and two are kept,
        // and the broken entry has an empty pixelImp and no title or images, so it ends the parse
        // before the late offer.
        String appNext = "{\"apps\":["
                + appNextOffer(own, "") // installed: skipped
                + "," + appNextOffer("com.offer.one", "market://details?id=com.offer.one")
                + "," + appNextOffer("com.offer.two", null)
                + ",{\"androidPackage\":\"com.offer.broken\",\"pixelImp\":\"\",\"urlApp\":\"http://127.0.0.1/t\"}"
                + "," + appNextOffer("com.offer.late", null) // after the broken one: not reached
                + "]}";
        // The own package is dropped again. The large offer carries both an L and an M image, and
        // L is the one used; the medium offer has only M, so M is used.
        String personaly = "{\"result\":["
                + personalyOffer(own, "{\"L\":{\"url\":\"http://127.0.0.1/L.png\"}}")
                + "," + personalyOffer("com.offer.large",
                        "{\"L\":{\"url\":\"http://127.0.0.1/L.png\"},\"M\":{\"url\":\"http://127.0.0.1/M.png\"}}")
                + "," + personalyOffer("com.offer.medium", "{\"M\":{\"url\":\"http://127.0.0.1/M.png\"}}")
                + "]}";
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default, so
        // parallel runs do not clash.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/appnext", page(appNext));
        server.createContext("/personaly", page(personaly));
        server.start();
        // The base address uses the port the server actually bound, read back after start.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        GiftBoxAd giftBox = GiftBoxAd.getInstance(app);

        List<AdItem> offers = giftBox.parseAppNextAds(AdHttpUtil.requestUrl(base + "/appnext"));
        assertEquals(2, offers.size());
        assertEquals("com.offer.one", offers.get(0).getPackageName());
        // When market_url is present it becomes the final link; offer two has none, so its urlApp
        // tracking address is used instead.
        assertEquals("market://details?id=com.offer.one", offers.get(0).getFinalLink());
        assertEquals("http://127.0.0.1/track/com.offer.two", offers.get(1).getFinalLink());
        assertEquals("succeed", offers.get(1).getStatus());

        offers = giftBox.parsePersonalyAds(AdHttpUtil.requestUrl(base + "/personaly"));
        assertEquals(2, offers.size());
        // Personaly offers take trackingUrl as the final link, and their revenue model is reported
        // as "cpa".
        assertEquals("http://127.0.0.1/L.png", offers.get(0).getBannerUrl());
        assertEquals("http://127.0.0.1/M.png", offers.get(1).getBannerUrl());
        assertEquals("http://127.0.0.1/track/com.offer.medium", offers.get(1).getFinalLink());
        assertEquals("cpa", offers.get(1).getRevenueModel());

        // A feed that is not there gives no offers; the config fetch gives "" and changes nothing.
        assertTrue(giftBox.parseAppNextAds(AdHttpUtil.requestUrl(base + "/missing")).isEmpty());
        assertEquals("", giftBox.fetchPage(base + "/missing"));
        // A successful fetch returns the served body unchanged, character for character.
        assertEquals(personaly, giftBox.fetchPage(base + "/personaly"));
    }

    @Test
    public void gdprUserGetsNoFullAdUntilAgreeing() {
        GiftBoxAd giftBox = GiftBoxAd.getInstance(app);
        FullScreenAdManager manager = FullScreenAdManager.getInstance();
        // No GDPR flag has been written to preferences yet, so the manager treats the user as
        // outside the region.
        assertTrue("outside the GDPR region ads are on", manager.isAdEnabled());

        // commit writes synchronously, so the reads that follow already see the region flag.
        app.getSharedPreferences("IS_GDPR_VAL", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_GDPR_KEY", true).commit();
        // LockPatternActivity asks for consent while the status is unknown.
        assertEquals("unknown", giftBox.getGdprAgreeStatus());
        assertFalse(manager.isAdEnabled());
        // While ads are disabled, onStart starts no interstitial load.
        manager.onStart();
        assertFalse("no full ad is loaded without consent", AdmobFullAd.getInstance(app).isLoading());

        giftBox.setGdprAgreeStatus("no");
        assertFalse(manager.isAdEnabled());

        // Only "yes" enables ads; "unknown" and "no" both keep them off, as the asserts above
        // show.
        giftBox.setGdprAgreeStatus("yes");
        assertTrue(manager.isAdEnabled());
        manager.onStart();
        assertTrue(AdmobFullAd.getInstance(app).isLoading());
    }

    /**
     * Builds one AppNext entry whose title and tracking path reuse the package, e.g.
     * "com.offer.two" gives a track path ending in /track/com.offer.two. market_url is added only
     * for a non-null argument, so "" still adds an empty one.
     */
    private static String appNextOffer(String pkg, String marketUrl) {
        return "{\"androidPackage\":\"" + pkg + "\",\"pixelImp\":\"http://127.0.0.1/imp\","
                + "\"urlApp\":\"http://127.0.0.1/track/" + pkg + "\",\"title\":\"" + pkg + "\","
                + "\"desc\":\"an app\",\"urlImg\":\"http://127.0.0.1/i.png\",\"buttonText\":\"Install\","
                + "\"urlImgWide\":\"http://127.0.0.1/w.png\""
                + (marketUrl == null ? "" : ",\"market_url\":\"" + marketUrl + "\"") + "}";
    }

    /**
     * imageLayout is inserted as raw JSON, so callers pass a whole object keyed by image size.
     */
    private static String personalyOffer(String pkg, String imageLayout) {
        return "{\"info\":{\"appId\":\"" + pkg + "\",\"landingPage\":\"http://127.0.0.1/land\","
                + "\"appName\":\"" + pkg + "\",\"appDescription\":\"an app\"},"
                + "\"impressionUrl\":\"http://127.0.0.1/imp\","
                + "\"trackingUrl\":\"http://127.0.0.1/track/" + pkg + "\","
                + "\"creative\":{\"appIcon\":\"http://127.0.0.1/i.png\",\"cta\":\"Install\","
                + "\"imageLayout\":" + imageLayout + "}}";
    }

    /**
     * Returns a handler that answers every request with 200 and the same body. The length is
     * counted in UTF-8 bytes to match what is written, and closing the stream completes the
     * exchange.
     */
    private static HttpHandler page(final String body) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        };
    }

    /**
     * Sets a static field by reflection; the field must be declared on that class itself.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
