/*
 * Feeds unlock broadcasts straight into ScreenRecevier.onReceive and checks when UnlockBoostWindow
 * opens. The interval is kept as a timestamp in TimestampPrefs, and the test backdates it rather
 * than waiting three hours. The background-app state comes from fields of MyApplication that the
 * test sets by hand. A second test opens the window directly and taps its shield.
 */
package com.cyraren.applocker.function.unblockwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.activity.SecurityissueActivity;
import com.cyraren.applocker.global.MyApplication;
import com.cyraren.applocker.receiver.ScreenRecevier;
import com.cyraren.applocker.util.TimestampPrefs;

import lanbetra.luckad.ad.AdTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UnlockBoostWindowTest {

    /**
     * Screen unlock (USER_PRESENT): the first unlock only starts the 3-hour interval, an unlock
     * inside it shows nothing, the first one after it opens the window with the background-app
     * count, and the interval starts again.
     */
    @Test
    public void unlockAfterIntervalOpensWindowWithCount() {
        // The current time is stored under the same ad check key the ad-screen tests store before
        // running.
        AdTimeUtil.saveTime("CHK_AD_KEY");
        Application app = RuntimeEnvironment.getApplication();
        ScreenRecevier receiver = new ScreenRecevier();
        Intent unlock = new Intent(Intent.ACTION_USER_PRESENT);

        // The first call only stores the start of the interval, and the second falls inside it, so
        // no activity is started by either.
        receiver.onReceive(app, unlock);
        receiver.onReceive(app, unlock);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The application is cast to MyApplication, whose fields the window reads.
        MyApplication state = (MyApplication) app;
        state.pendingCount = 2; // as the boost run at screen off leaves them
        state.lockedPackages.add("com.example.mail");
        state.lockedPackages.add("com.example.news");
        // The stored time is moved back three hours plus one second, so the next unlock falls just
        // past the interval.
        app.getSharedPreferences(TimestampPrefs.PREFS_NAME, 0).edit()
                .putLong("UnlockBoostWindow_key_unlock_boost_time_up", System.currentTimeMillis() - 3 * 3600000L - 1000)
                .commit();
        receiver.onReceive(app, unlock);
        Intent window = shadowOf(app).getNextStartedActivity();
        assertEquals(UnlockBoostWindow.class.getName(), window.getComponent().getClassName());
        UnlockBoostWindow shown = Robolectric.buildActivity(UnlockBoostWindow.class, window).setup().get();
        // The title takes its count from pendingCount, here 2, so a count of 2 gives "2 apps".
        assertEquals("2 apps were running in the background",
                ((TextView) shown.findViewById(R.id.unlock_boost_title)).getText().toString());

        // Opening the window stored a new start time, so an unlock right after it shows nothing.
        receiver.onReceive(app, unlock);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The shield in the window's corner opens the settings screen, then the window closes. */
    @Test
    public void shieldOpensSettings() {
        UnlockBoostWindow shown = Robolectric.buildActivity(UnlockBoostWindow.class,
                new Intent().putStringArrayListExtra("extra_list", new ArrayList<String>())).setup().get();
        shown.findViewById(R.id.unlock_boost_security).performClick();
        assertEquals(SecurityissueActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // After opening the settings screen, the window finishes itself.
        assertTrue(shown.isFinishing());
    }
}
