/*
 * Checks the two rules that decide when a full-screen ad may be asked for. The first is a minute
 * interval that GiftBoxAd holds and AdTimeUtil measures against a timestamp saved under
 * "FULL_AD_INTERVAL". The second is an unlock counter in UnlockAdHelper that asks AdmobFullAd to
 * load once the count is due. setUp clears the singletons' static fields by reflection, so each
 * test gets a fresh GiftBoxAd and AdmobFullAd bound to its own application. Loads are driven by
 * idling the main looper, after which a pending load has failed and isLoading is false.
 */
package lanbetra.luckad.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Field;

import base.android.BaseApplication;
import lanbetra.luckad.ad.admob.AdmobFullAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * When a full ad may follow: the interval the home screen keeps and the unlock count, with the
 * stand-in SDK that never fills.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FullScreenAdManagerTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The singletons outlive a test's application.
        setStatic(GiftBoxAd.class, "instance", null);
        // The static "loaded" flag is reset as well, so a load left over from another test cannot
        // make canShow or show succeed here.
        setStatic(AdmobFullAd.class, "instance", null);
        setStatic(AdmobFullAd.class, "loaded", false);
    }

    @Test
    public void fullAdWaitsForTheServerInterval() {
        GiftBoxAd giftBox = GiftBoxAd.getInstance(app);
        // MainPageActivity.onBackPressed: isIntervalPassed(getShowFullAdTimeLmt(), "FULL_AD_INTERVAL").
        assertEquals(1, giftBox.getShowFullAdTimeLmt());
        // No time has been saved under the key yet, so any limit counts as passed.
        assertTrue("never shown", AdTimeUtil.isIntervalPassed(giftBox.getShowFullAdTimeLmt(), "FULL_AD_INTERVAL"));
        AdTimeUtil.saveTime("FULL_AD_INTERVAL");
        // saveTime stores the current time, and one minute has not gone by since.
        assertFalse(AdTimeUtil.isIntervalPassed(giftBox.getShowFullAdTimeLmt(), "FULL_AD_INTERVAL"));

        // Writing the config value directly sets the last show two minutes back, which is more
        // than the 1-minute limit.
        BaseApplication.getConfig().putLong("FULL_AD_INTERVAL", System.currentTimeMillis() - 2 * 60 * 1000L);
        assertTrue(AdTimeUtil.isIntervalPassed(giftBox.getShowFullAdTimeLmt(), "FULL_AD_INTERVAL"));
        // Asking does not restart the interval, and neither does a show with no ad loaded.
        assertFalse(FullScreenAdManager.getInstance().showFullAdNoActivity());
        assertTrue(AdTimeUtil.isIntervalPassed(giftBox.getShowFullAdTimeLmt(), "FULL_AD_INTERVAL"));

        // The server config raises the interval to 5 minutes.
        giftBox.setShowFullAdTimeLmt(5);
        assertEquals(5, giftBox.getShowFullAdTimeLmt());
        // The same two-minute-old timestamp is now too recent for a 5-minute limit.
        assertFalse(AdTimeUtil.isIntervalPassed(giftBox.getShowFullAdTimeLmt(), "FULL_AD_INTERVAL"));
    }

    @Test
    public void unlockAdComesEveryNthUnlockOnceLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        GiftBoxAd giftBox = GiftBoxAd.getInstance(app);
        UnlockAdHelper helper = UnlockAdHelper.getInstance();
        AdmobFullAd fullAd = AdmobFullAd.getInstance(app);

        // Off by default: unlocks are not counted and nothing loads.
        for (int i = 0; i < 3; i++) {
            assertFalse(helper.canShow(activity));
        }
        assertFalse(fullAd.isLoading());

        giftBox.setShowUnlock(true);
        giftBox.setShowUnlockNum(2);
        // With a count of 2, this first unlock only increments the counter.
        assertFalse(helper.canShow(activity));
        assertFalse("one unlock of two", fullAd.isLoading());
        // The second unlock makes the count due, but canShow still returns false because nothing
        // is loaded.
        assertFalse("due, but no ad is loaded", helper.canShow(activity));
        assertTrue("so one is loaded for a later unlock", fullAd.isLoading());

        // Idling runs the pending load to its failure, so the next canShow, still due, has to
        // start a new load.
        ShadowLooper.idleMainLooper();
        assertFalse(helper.canShow(activity));
        assertTrue("the count stays due and the load is retried", fullAd.isLoading());

        // show() starts counting again.
        ShadowLooper.idleMainLooper();
        // Idling first lets the retried load fail. show then resets the counter with nothing
        // loaded, so the following canShow is the first of two again and starts no load.
        helper.show(activity);
        assertFalse(helper.canShow(activity));
        assertFalse(fullAd.isLoading());
    }

    /**
     * Assigns a static field by name through reflection, with setAccessible so private fields can
     * be set; a renamed field makes setUp throw NoSuchFieldException.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
