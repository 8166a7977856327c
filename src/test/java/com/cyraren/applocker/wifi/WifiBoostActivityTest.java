/*
 * Runs Wi-Fi boost with ABoost2Test's ProcessMemory shadow and one package passed to
 * ABoost2Test.install. It taps Boost through WifiAnalysisActivityTest.tap and then lets the boost
 * thread and the panel's animation finish. It checks that the activity manager's shadow got the
 * package as a background kill, that the panel ends at exactly height_result, and that both lines
 * of words lie inside it. The static top helper is reused by WifiDetectActivityTest for the same
 * fit checks.
 */
package com.cyraren.applocker.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import base.android.BaseApplication;

import com.cyraren.applocker.R;
import com.manager.loader.IconLoader;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.concurrent.TimeUnit;

import lanbetra.toolbox.full.boost.ABoost2Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ABoost2Test.ProcessMemory.class)
public class WifiBoostActivityTest {

    /**
     * Wi-Fi boost lists the running user apps above its Boost button; a tap on the button stops
     * the checked apps, and the result panel then shows its words within its result height.
     */
    @Test
    public void boostStopsTheCheckedAppsAndShowsTheResult() throws Exception {
        ShadowChoreographer.setPaused(true);
        ValueAnimator.clearAllAnimations(); // an earlier test's endless animations stop nineoldandroids' frames
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        ABoost2Test.install("com.example.stream");
        WifiBoostActivity screen = Robolectric.buildActivity(WifiBoostActivity.class).setup().get();
        // Twenty rounds, each a 20 ms real sleep and 100 ms of main-looper time, give the app list
        // time to load and the screen time to settle before the button is read.
        for (int ms = 0; ms < 2000; ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        TextView button = screen.findViewById(R.id.quickclear_btn);
        assertTrue(screen.findViewById(R.id.sort_list).isShown());
        // The label counts the checked apps, here the single installed package.
        assertEquals("Boost 1 apps", button.getText().toString());

        WifiAnalysisActivityTest.tap(screen, button, button.getWidth() / 2, button.getHeight() / 2);
        TextView primary = screen.findViewById(R.id.primary);
        // At most 300 rounds, about six seconds of real sleep, until the primary line shows
        // boost_optimized; the loop ends quietly if it never does, and the later assertions then
        // report the failure.
        for (int i = 0; i < 300 && !primary.getText().toString().equals(screen.getString(R.string.boost_optimized)); i++) {
            Thread.sleep(20); // the boost waits two seconds on its own thread before it stops the apps
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The main looper only, 2000 ms in 100 ms steps, with no sleep, since the panel's shrink
        // runs on frames and not on another thread.
        for (int ms = 0; ms < 2000; ms += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the panel shrinks to its result height
        }
        ActivityManager manager = (ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE);
        // getBackgroundPackage holds the package most recently passed to killBackgroundProcesses,
        // which shows that the boost stopped the checked app.
        assertEquals("com.example.stream", shadowOf(manager).getBackgroundPackage());
        View panel = screen.findViewById(R.id.spiral_panel);
        // Exact equality: the panel must have finished shrinking, not be caught partway.
        assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.height_result), panel.getHeight());
        TextView secondary = screen.findViewById(R.id.secondary);
        assertTrue(secondary.getText().toString().startsWith("Memory freed: "));
        for (TextView words : new TextView[] {primary, secondary}) {
            assertTrue(words.isShown() && words.getHeight() > 0);
            // A line's bottom edge, its top plus its height, must not pass the panel's; for
            // example, with the panel at top 100 and height 200, a line must end at or above 300.
            assertTrue(top(words) + words.getHeight() <= top(panel) + panel.getHeight());
        }
    }

    /** The view's top edge in window coordinates. */
    static int top(View view) {
        // getLocationInWindow fills in x then y, and only y is returned.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
