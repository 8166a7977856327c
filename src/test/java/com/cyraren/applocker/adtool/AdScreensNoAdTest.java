/*
 * Runs the ad screens while no interstitial is loaded, after resetting the ad singletons and flags
 * that are static and so survive between tests. The gift-box and full-ad screens are built in turn
 * within one test, because each screen takes the next house recommendation and the expected titles
 * depend on that order. The forget-password splash is driven through its close button and the back
 * key, and each one must raise a confirmation dialog. Only "agree" in that dialog finishes the
 * screen.
 */
package com.cyraren.applocker.adtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import base.android.BaseApplication;

import com.cyraren.applocker.R;

import java.lang.reflect.Field;

import lanbetra.luckad.ad.AdTimeUtil;
import lanbetra.luckad.ad.GiftBoxAd;
import lanbetra.luckad.ad.admob.AdmobFullAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The ad screens while no interstitial is loaded (the stand-in SDK never fills): the gift box and
 * the full-ad screen show the house recommendation card, the forget-password screen asks before
 * closing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdScreensNoAdTest {

    @Before
    public void setUp() throws Exception {
        // Robolectric's Choreographer is paused, so frame callbacks are not run as the looper
        // idles.
        ShadowChoreographer.setPaused(true);
        // No config fetch from the placeholder ad host.
        AdTimeUtil.saveTime("CHK_AD_KEY");
        // The singletons outlive a test's application.
        setStatic(GiftBoxAd.class, "instance", null);
        setStatic(AdmobFullAd.class, "instance", null);
        // The cleared flag means the full-ad code sees no loaded ad and falls back to the house
        // card.
        setStatic(AdmobFullAd.class, "loaded", false);
    }

    /**
     * Each screen binds the next of the rotating recommendations, and its close button ends it.
     */
    @Test
    public void giftBoxAndFullAdShowTheNextHouseCard() {
        // The first screen built shows the game card. The full-ad screen below, built second,
        // shows the art card, so reordering these two changes both expected titles.
        GiftBoxAdActivity giftBox = Robolectric.buildActivity(GiftBoxAdActivity.class).setup().get();
        assertEquals(giftBox.getString(R.string.recommend_game_title), cardTitle(giftBox));
        // The card's download area must have a click handler, not just text.
        assertTrue(giftBox.findViewById(R.id.fragment_download_layout).hasOnClickListeners());
        giftBox.findViewById(R.id.gift_ad_dismiss).performClick();
        assertTrue(giftBox.isFinishing());

        FullAdActivity fullAd = Robolectric.buildActivity(FullAdActivity.class).setup().get();
        assertEquals(fullAd.getString(R.string.recommend_art_title), cardTitle(fullAd));
        fullAd.findViewById(R.id.gift_ad_dismiss).performClick();
        assertTrue(fullAd.isFinishing());
    }

    /**
     * Close and back ask first; "no" keeps the screen, "yes" closes it.
     */
    @Test
    public void forgetPassWithoutAdAsksBeforeClosing() {
        ForgetPassSplashActivity screen = Robolectric.buildActivity(ForgetPassSplashActivity.class).setup().get();
        screen.findViewById(R.id.splash_close).performClick();
        // getLatestAlertDialog returns the dialog most recently shown by any code, which here is
        // the confirmation raised by close.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // "Disagree" dismisses only the dialog; the screen stays open.
        dialog.findViewById(R.id.user_disagree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        // A true return means the screen consumed back and showed the dialog instead of letting
        // back finish it.
        assertTrue("back is taken", screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        dialog.findViewById(R.id.user_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    /**
     * The title is looked up inside the ad container, so another view with the same id elsewhere
     * on the screen is not matched.
     */
    private static String cardTitle(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.gift_screen_ads_ad_container)
                .findViewById(R.id.fragment_cooling_recommend_title1)).getText().toString();
    }

    /**
     * Writes a static field by reflection, with a null target because the field is static, even
     * when it is private.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
