/*
 * Checks when CoolingManager.showResult opens the boost screen instead of the result. A fresh
 * manager has no boost recorded, and a boost that is followed by cancelCooling is no longer in its
 * cooldown. The static instance is cleared before each test so the manager is bound to this test's
 * application.
 */
package lanbetra.toolbox.full.boost;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import base.android.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CoolingManagerTest {

    /**
     * CoolingManager is a process-wide singleton that other tests (App's uninstall receiver)
     * create with their own app.
     */
    @Before
    public void freshManager() throws Exception {
        // Clearing the static field by reflection makes getInstance build a new manager with this
        // test's application.
        Field instance = CoolingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The boost tile (CoolingManager.showResult) opens the boost screen when no boost ran yet,
     * and, right after a boost that left nothing running, once an uninstall cancelled the
     * cooling (App.cleanAfterUninstall); ABoost2Test covers the result shown while cooling.
     */
    @Test
    public void boostTileOpensTheBoostScreenOutsideTheCooldown() {
        Application app = RuntimeEnvironment.getApplication();
        CoolingManager manager = CoolingManager.getInstance(app);

        // No boost has run on this fresh manager, so the tile opens ABoost2.
        manager.showResult();
        assertEquals(ABoost2.class.getName(), nextStarted(app).getComponent().getClassName());

        // What BoostFragment.startBoost records once the picked apps are stopped.
        manager.getPendingItems().clear();
        manager.clearCooling();
        manager.increaseCount();
        // cancelCooling ends the cooldown that the recorded boost started, so showResult opens the
        // boost screen again.
        manager.cancelCooling();
        manager.showResult();
        assertEquals(ABoost2.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    /**
     * getNextStartedActivity removes the intent from the queue and returns null when none was
     * started.
     */
    private static Intent nextStarted(Application app) {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }
}
