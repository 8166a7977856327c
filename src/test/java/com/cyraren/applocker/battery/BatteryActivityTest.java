/*
 * Runs the battery saver against a Robolectric package list filled by a helper from ABoost2Test,
 * whose process-memory shadow is also installed. Scans run off the main thread, so each test
 * loops: it sleeps briefly in real time, advances the main looper 100 ms, and checks for the view
 * or intent it waits for. The tests cover a full grid, a scan that finds nothing and opens the
 * result screen, and an activity finished before its scan ends. TimeUpManager's singleton is
 * cleared before each test so no earlier scan leaks in.
 */
package com.cyraren.applocker.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.GridView;

import base.android.BaseApplication;

import com.cyraren.applocker.ResultActivity;
import com.cyraren.applocker.core.TimeUpManager;
import com.cyraren.applocker.function.util.ModernAsyncTask;
import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.boost.ABoost2Test;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ABoost2Test.ProcessMemory.class)
public class BatteryActivityTest {

    @Before
    public void freshTimeUpManager() throws Exception {
        // A process-wide singleton that keeps the apps of an earlier test's scan.
        Field instance = TimeUpManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // The private static INSTANCE field is set to null.
        instance.set(null, null);
    }

    /** The battery saver lists the installed user apps in its grid, every row of it. */
    @Test
    public void theAppGridShowsEveryApp() throws Exception {
        // The icon loader is given the application before any screen that may load icons is built.
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 6; i++) {
            // Six packages are installed, com.example.app0 through com.example.app5, and the grid
            // must end with six children.
            ABoost2Test.install("com.example.app" + i);
        }
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        GridView grid = null;
        // The counter tracks looper time, so there are at most 50 passes and 5 s of looper time.
        // Each 20 ms sleep gives the scan thread real time to post its work. If the grid never
        // appears it stays null and the assertion below fails with an exception.
        for (int ms = 0; ms < 5000 && grid == null; ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            grid = (GridView) battery.findViewById(R.id.grid);
        }
        // A further second lets the grid lay out all its rows before they are counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(6, grid.getChildCount());
    }

    /**
     * The battery saver: when its scan finds no app to stop, it goes straight to the battery
     * result screen (type 3, nothing freed), which then shows a recommendation card.
     */
    @Test
    public void nothingToStopOpensTheBatteryResult() throws Exception {
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        Intent result = null;
        // The wait here is up to 100 passes, 10 s of looper time, because the whole scan must
        // finish before the result screen opens.
        for (int ms = 0; ms < 10000 && result == null; ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The application shadow records activities started from any context, including the
            // scan's completion code.
            result = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Type 3 with a total size of -1 is what the saver sends when nothing was freed; the 0
        // default shows the extra was actually set.
        assertEquals(3, result.getIntExtra("key_result_type", -1));
        assertEquals(-1L, result.getLongExtra("key_result_total_size", 0L));

        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        TextView card = null;
        for (int ms = 0; ms < 5000 && card == null; ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The card is inflated later, so its lookup is polled in the same way.
            card = (TextView) screen.findViewById(R.id.card_two_install_title);
        }
        assertNotNull(card);
        assertTrue(card.getText().length() > 0);
    }

    /** Leaving the battery saver before its scan ends opens no result screen afterwards. */
    @Test
    public void leavingBeforeTheScanEndsOpensNoResult() throws Exception {
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        // Only create, start and resume are run, not the full setup, so that finish comes before
        // the scan could end.
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).create().start().resume().get();
        battery.finish();
        // The wait lasts until the task both exists and reports FINISHED, so the check below runs
        // after any code that would start the result.
        for (int ms = 0; ms < 10000 && (battery.mUpdateTask == null
                || battery.mUpdateTask.getStatus() != ModernAsyncTask.Status.FINISHED); ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(ModernAsyncTask.Status.FINISHED, battery.mUpdateTask.getStatus());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
