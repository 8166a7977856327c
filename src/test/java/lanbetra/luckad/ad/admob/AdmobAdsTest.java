/*
 * Checks the AdMob interstitial and the exit-ad cache when every request fails once the main
 * looper runs. AdmobFullAd keeps a single in-flight interstitial and replaces it only after a
 * failure. AdmobExitAd starts a load from nextAd when its cache is empty, fills the cache through
 * UnifiedAdLoadedListener, and lets refreshIfTimeUp drop the cache once an hour has passed since
 * the saved request time. Private state is read by reflection so identity can be compared across
 * calls.
 */
package lanbetra.luckad.ad.admob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.reflect.Field;
import java.util.List;

import base.android.BaseApplication;
import lanbetra.luckad.ad.GiftBoxAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * AdMob interstitial and exit-ad rules, with the stand-in SDK: a load stays in flight until the
 * main looper runs, then reports no fill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdmobAdsTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The singletons outlive a test's application.
        setStatic(AdmobFullAd.class, "instance", null);
        setStatic(AdmobFullAd.class, "loaded", false);
        setStatic(AdmobExitAd.class, "instance", null);
        setStatic(GiftBoxAd.class, "instance", null);
    }

    @Test
    public void fullAdStartsOneLoadAtATime() throws Exception {
        AdmobFullAd fullAd = AdmobFullAd.getInstance(app);
        // The first call creates the interstitial object and starts its load.
        fullAd.loadIfNotReady();
        assertTrue(fullAd.isLoading());
        Object inFlight = field(fullAd, "interstitialAd");

        fullAd.loadIfNotReady();
        assertSame("no second request while one is loading", inFlight, field(fullAd, "interstitialAd"));

        // After idling, the load has failed: the ad is neither loading nor loaded, and the failed
        // flag is set.
        ShadowLooper.idleMainLooper();
        assertFalse(fullAd.isLoading());
        assertFalse(fullAd.isLoaded());
        assertTrue(fullAd.failed);

        // After a failure loadIfNotReady builds a new interstitial instead of reusing the failed
        // one.
        fullAd.loadIfNotReady();
        assertNotSame("a failed load is retried", inFlight, field(fullAd, "interstitialAd"));
        assertTrue(fullAd.isLoading());
    }

    @Test
    public void exitAdWithoutAdsFallsBackAndStartsOneLoad() {
        AdmobExitAd exitAd = AdmobExitAd.getInstance(app);
        // ExitDialogHelper shows its card dialog and ResultAdapter its card when there is no ad.
        assertFalse(exitAd.hasAds());
        // Besides returning null, nextAd on an empty cache starts a load, which leaves adLoader
        // set.
        assertNull(exitAd.nextAd());
        AdLoader inFlight = exitAd.adLoader;
        assertNotNull("an empty cache starts a load", inFlight);
        assertTrue(exitAd.isLoading());

        assertNull(exitAd.nextAd());
        assertSame("no second request while one is loading", inFlight, exitAd.adLoader);
        // While a load is in flight refreshIfTimeUp returns false, so Splash does not start a
        // second request.
        assertFalse("Splash does not refresh while loading", exitAd.refreshIfTimeUp());

        ShadowLooper.idleMainLooper();
        assertFalse(exitAd.isLoading());
        assertTrue(exitAd.failed);
        assertFalse(exitAd.hasAds());

        // Splash's next start: an empty cache is refreshed and loadAds requests again.
        assertTrue(exitAd.refreshIfTimeUp());
        exitAd.loadAds();
        assertNotSame(inFlight, exitAd.adLoader);
        assertTrue(exitAd.isLoading());
    }

    @Test
    public void exitAdCacheIsClearedAfterAnHour() {
        AdmobExitAd exitAd = AdmobExitAd.getInstance(app);
        // First start: the request saves the refresh time; the stand-in reports no fill.
        assertTrue(exitAd.refreshIfTimeUp());
        exitAd.loadAds();
        ShadowLooper.idleMainLooper();
        UnifiedNativeAd a1 = ad(), a2 = ad(), a3 = ad();
        // The listener is fed by hand, which puts the three ads into the cache without any SDK
        // delivery.
        UnifiedAdLoadedListener delivery = new UnifiedAdLoadedListener(exitAd);
        delivery.onUnifiedNativeAdLoaded(a1);
        delivery.onUnifiedNativeAdLoaded(a2);
        delivery.onUnifiedNativeAdLoaded(a3);
        AdLoader lastLoader = exitAd.adLoader;

        assertTrue(exitAd.hasAds());
        // nextAd hands out the newest first and wraps: a3, a2, a1, then a3 again.
        assertSame(a3, exitAd.nextAd());
        assertSame(a2, exitAd.nextAd());
        assertSame(a1, exitAd.nextAd());
        assertSame(a3, exitAd.nextAd());

        // A start within the hour keeps the cache and loadAds serves from it without a request.
        assertFalse(exitAd.refreshIfTimeUp());
        exitAd.loadAds();
        assertTrue(exitAd.hasAds());
        assertSame(lastLoader, exitAd.adLoader);

        // An hour later the cache is dropped and the next loadAds requests new ads.
        BaseApplication.getConfig().putLong("ADMOBAD_EXIT_TIME_KEY",
                System.currentTimeMillis() - 61 * 60 * 1000L);
        assertTrue(exitAd.refreshIfTimeUp());
        assertFalse(exitAd.hasAds());
        exitAd.loadAds();
        assertNotSame(lastLoader, exitAd.adLoader);
    }

    /**
     * Overrides only the getters shown, with fixed text and no media; the tests compare these ads
     * by identity alone.
     */
    private static UnifiedNativeAd ad() {
        return new UnifiedNativeAd() {
            public String getHeadline() { return "headline"; }
            public String getBody() { return "body"; }
            public String getCallToAction() { return "install"; }
            public NativeAd.Image getIcon() { return null; }
            public List<NativeAd.Image> getImages() { return null; }
            public VideoController getVideoController() { return null; }
        };
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
