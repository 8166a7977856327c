package com.cyraren.applocker.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import base.android.BaseApplication;

import com.cyraren.applocker.ResultActivity;
import com.manager.loader.IconLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BatteryActivityTest {

    /**
     * The battery saver: when its scan finds no app to stop, it goes straight to the battery
     * result screen (type 3, nothing freed).
     */
    @Test
    public void nothingToStopOpensTheBatteryResult() throws Exception {
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        Intent result = null;
        for (int ms = 0; ms < 10000 && result == null; ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            result = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("key_result_type", -1));
        assertEquals(-1L, result.getLongExtra("key_result_total_size", 0L));
    }
}
