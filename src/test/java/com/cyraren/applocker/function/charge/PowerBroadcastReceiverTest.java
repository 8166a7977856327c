/*
 * Sends real power broadcasts through the application so the manifest receiver handles them, and
 * records the calls to a registered power listener. One sequence is run: plug in, which is
 * expected to start a service and the charging screen and set the stored flag; unplug, which
 * clears the flag; and, with the charging screen switched off, plug in again, which sets the flag
 * but opens nothing. The listener is static state, so it is removed in finally whatever the
 * outcome.
 */
package com.cyraren.applocker.function.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import base.android.BaseApplication;

import com.cyraren.applocker.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PowerBroadcastReceiverTest {

    /**
     * Plugging in (the system broadcast to the manifest receiver) starts the charging service and
     * the charging screen (ChargingBoostActivity), stores the charging flag and tells the power listeners; unplugging
     * clears the flag; with the charging screen switched off, plugging in opens nothing.
     */
    @Test
    public void plugInOpensTheChargingScreenUnlessSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        // Listener calls are recorded in order, so the final string checks both the number and the
        // order of events.
        final List<String> heard = new ArrayList<String>();
        PowerBroadcastReceiver.PowerListener listener = new PowerBroadcastReceiver.PowerListener() {
            @Override
            public void onPowerConnected(Intent intent) {
                heard.add("connected");
            }

            @Override
            public void onPowerDisconnected() {
                heard.add("disconnected");
            }
        };
        // The listener is registered on the class, not on an instance, so it reaches whichever
        // receiver handles the broadcast.
        PowerBroadcastReceiver.addListener(listener);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            // sendBroadcast only queues delivery, and idling the main looper runs the receiver.
            ShadowLooper.idleMainLooper();
            // The receiver reuses one Intent for the service and then the screen, and
            // Robolectric keeps the object (a device copies it), so only the start is checked.
            assertNotNull(shadowApp.getNextStartedService());
            assertEquals(ChargingBoostActivity.class.getName(),
                    shadowApp.getNextStartedActivity().getComponent().getClassName());
            assertTrue(AppSettings.isPowerConnected(app));

            app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
            ShadowLooper.idleMainLooper();
            assertFalse(AppSettings.isPowerConnected(app));

            // Turning this setting off is expected to suppress only the screen; the listener and
            // the flag still react to the next plug-in.
            AppSettings.setChargingScreenBoost(app, false);
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            ShadowLooper.idleMainLooper();
            // A null result shows that no activity was started by the third broadcast.
            assertNull(shadowApp.getNextStartedActivity());
            assertTrue(AppSettings.isPowerConnected(app));
            assertEquals("[connected, disconnected, connected]", heard.toString());
        } finally {
            PowerBroadcastReceiver.removeListener(listener);
        }
    }
}
