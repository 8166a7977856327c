/*
 * Uses the app's own Application class, because no application is set in Config, so App's
 * registered power receivers handle the broadcasts. Plugging in records App's current level as the
 * charge start level and, with smart charge on, opens SmartChargeDialog at most once an hour
 * through the "key_show_smart_dialog" time in ThrottlePrefs. Unplugging resets the start level to
 * -1.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import base.android.BaseApplication;
import base.util.ThrottlePrefs;

import com.cyraren.applocker.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** Runs in the whole app: App registers the receiver and keeps the charge state. */
@RunWith(RobolectricTestRunner.class)
public class ChargeReceiverTest {

    /**
     * Smart charge: plugging in records the start level; with the setting on it opens the
     * smart-charge dialog, at most once an hour; unplugging clears the start level.
     */
    @Test
    public void plugInShowsTheSmartChargeDialogOnceAnHour() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        App state = (App) BaseApplication.getInstance();
        // Setting the current level to 42 makes the recorded start level traceable to this value.
        state.currentLevel = 42;
        // A saved time of 0 puts the last dialog far in the past, so the first eligible plug-in is
        // not throttled.
        ThrottlePrefs.putTime(app, "key_show_smart_dialog", 0L);

        plug(app, Intent.ACTION_POWER_CONNECTED);
        // With the setting off, no dialog opens, but the start level is still recorded.
        assertNull(nextDialog(shadowApp));
        assertEquals(42, state.chargeStartLevel);

        AppSettings.setSmartCharge(app, true);
        plug(app, Intent.ACTION_POWER_CONNECTED);
        assertEquals(SmartChargeDialog.class.getName(), nextDialog(shadowApp));

        plug(app, Intent.ACTION_POWER_CONNECTED);
        // A second plug-in within the hour is throttled, so no dialog opens.
        assertNull(nextDialog(shadowApp));

        plug(app, Intent.ACTION_POWER_DISCONNECTED);
        assertEquals(-1, state.chargeStartLevel);
    }

    /**
     * sendBroadcast only queues delivery; idling the main looper runs the receivers before the
     * asserts.
     */
    private static void plug(Application app, String action) {
        app.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
    }

    /** The next started SmartChargeDialog, skipping what the power receivers open. */
    private static String nextDialog(ShadowApplication shadowApp) {
        // Each call removes started activities from the queue until it finds the dialog, so
        // discarded ones are gone for later calls, and null means none was started.
        for (Intent started = shadowApp.getNextStartedActivity(); started != null;
                started = shadowApp.getNextStartedActivity()) {
            if (SmartChargeDialog.class.getName().equals(started.getComponent().getClassName())) {
                return started.getComponent().getClassName();
            }
        }
        return null;
    }
}
