/*
 * Checks what each ad slot reports when no ad exists, so that callers fall back to their own
 * content. These slots are the GiftBoxAd offer list, LuckAdManager's rotating card,
 * FullScreenAdManager's source and tryShowFullAd, and the AdmobBanner state machine. setUp resets
 * four singletons and the static rotation index, so each slot starts empty and the rotation starts
 * at the first item.
 */
package lanbetra.luckad.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

import base.android.BaseApplication;
import lanbetra.luckad.ad.admob.AdmobFullAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the ad slots answer while no ad exists (no offer config, the stand-in SDK never fills),
 * so that their callers keep their own content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NoAdFallbackTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The singletons outlive a test's application.
        setStatic(GiftBoxAd.class, "instance", null);
        setStatic(LuckAdManager.class, "instance", null);
        setStatic(AdmobFullAd.class, "instance", null);
        setStatic(AdmobFullAd.class, "loaded", false);
        setStatic(AdmobBanner.class, "instance", null);
        // The rotation index is static; without resetting it, popNextAd would start wherever a
        // previous test left off.
        GiftBoxAd.setIndex(0);
    }

    @Test
    public void withoutAnyAdEachSlotKeepsItsOwnContent() {
        // House offers: the default plan loads nothing, so the rotating card keeps its content.
        GiftBoxAd giftBox = GiftBoxAd.getInstance(app);
        // Loading the default plan leaves the list null rather than empty, and popNextAd then
        // returns null.
        giftBox.loadAdByType(GiftBoxAd.getAdsPlan());
        assertNull(giftBox.getAdList());
        assertNull(LuckAdManager.getInstance(app).popNextAd());
        // Once offers are loaded the card goes round them.
        AdItem first = new AdItem(), second = new AdItem();
        ArrayList<AdItem> offers = new ArrayList<>();
        offers.add(first);
        offers.add(second);
        giftBox.setAdList(offers);
        assertSame(first, LuckAdManager.getInstance(app).popNextAd());
        assertSame(second, LuckAdManager.getInstance(app).popNextAd());
        // After the last item the rotation wraps: with two offers the order is first, second,
        // first.
        assertSame(first, LuckAdManager.getInstance(app).popNextAd());

        // Full ad: the ad screens show their house card and the tool screens go on without one.
        FullScreenAdManager manager = FullScreenAdManager.getInstance();
        assertEquals(FullScreenAdManager.SOURCE_HOUSE, manager.getAdSource());
        // With no ad available, tryShowFullAd returns false even when given a null activity, so
        // callers go on without a full ad.
        assertFalse(manager.tryShowFullAd(null));

        // Banner: the container stays empty and the state is never LOADED, so screens neither
        // pause nor resume it.
        FrameLayout container = new FrameLayout(app);
        // The state becomes LOADING at once, and the failure arrives only when the main looper is
        // idled.
        AdmobBanner.getInstance().showBannerSafely(container);
        assertEquals(AdmobBanner.STATE_LOADING, AdmobBanner.getInstance().state);
        ShadowLooper.idleMainLooper();
        assertEquals(AdmobBanner.STATE_FAILED, AdmobBanner.getInstance().state);
        assertEquals(0, container.getChildCount());
        // Destroying the banner returns the state to IDLE from FAILED, ready for the next show.
        AdmobBanner.getInstance().destroyBannerSafely();
        assertEquals(AdmobBanner.STATE_IDLE, AdmobBanner.getInstance().state);
    }

    /**
     * Sets a static field by reflection, private ones included.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
