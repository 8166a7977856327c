/*
 * Follows the launcher path from Splash to the home screen. Splash must start MainPageActivity and
 * finish during setup. The test then builds the home screen from that same intent, lets 100 ms of
 * clock pass, and checks each tile through assertTile.
 */
package com.cyraren.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyraren.applocker.activity.MainPageActivity;

import java.util.concurrent.TimeUnit;

import lanbetra.luckad.ad.AdTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher path, as start.AppStart runs it: Splash opens MainPageActivity and finishes, and the
 * home screen shows its four tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensHomeWithItsTiles() {
        // Frames only as the clock is moved: the home circles rotate without end (see AppStart).
        ShadowChoreographer.setPaused(true);
        // No config fetch from the placeholder ad host.
        AdTimeUtil.saveTime("CHK_AD_KEY");

        // setup runs create, start and resume, so the start of the home screen is already recorded
        // when it returns.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class, next).setup().get();
        // With frames paused, advancing the clock 100 ms is what lets queued layout and frame work
        // run before the tiles are measured.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTile(home, R.id.lock, R.string.lockui_home_lock);
        assertTile(home, R.id.boost, R.string.lockui_home_boost);
        assertTile(home, R.id.power, R.string.lockui_home_power);
        assertTile(home, R.id.cooler, R.string.lockui_home_cooler);
    }

    private static void assertTile(MainPageActivity home, int id, int text) {
        ViewGroup tile = home.findViewById(id);
        // A height above zero shows the tile was laid out, not just inflated, and a click listener
        // must be attached.
        assertTrue(tile.isShown() && tile.getHeight() > 0 && tile.hasOnClickListeners());
        // The tile's label is its first child.
        assertEquals(home.getString(text), ((TextView) tile.getChildAt(0)).getText().toString());
    }
}
