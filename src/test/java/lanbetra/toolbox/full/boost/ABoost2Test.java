/*
 * Drives the real ABoost2 screen. A custom ActivityManager shadow gives each process a memory
 * figure, and two packages are installed with default flags so the screen counts them as running
 * user apps. Pressing the boost button should start ResultCleanActivity with type 1 and finish the
 * screen. While the cooldown lasts, CoolingManager.showResult opens that result again. The
 * CoolingManager singleton is cleared first so it is bound to this test's application.
 */
package lanbetra.toolbox.full.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.widget.TextView;

import base.android.BaseApplication;

import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.ResultCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ABoost2Test.ProcessMemory.class)
public class ABoost2Test {

    /** A phone's memory figures of a process; Robolectric's ActivityManager gives none. */
    @Implements(ActivityManager.class)
    public static class ProcessMemory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // Each requested pid gets a Dalvik PSS of 20 * 1024 = 20480 kB; all other fields keep
            // their defaults.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPss = 20 * 1024;
            }
            return infos;
        }
    }

    /** Installs a user app (not stopped), as the boost, cooler and battery lists take them. */
    public static void install(String pkg) {
        // ApplicationInfo flags default to 0, so the app is neither a system app nor stopped.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The boost screen: it lists the installed user apps and counts them on its button; the boost
     * button stops the picked apps, opens the boost result (type 1) and closes; the boost tile
     * then shows that result again instead of the screen.
     */
    @Test
    public void boostOpensTheResultAndStartsTheCooldown() throws Exception {
        // CoolingManager is a process-wide singleton that other tests create with their own app.
        Field instance = CoolingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        install("com.example.game");
        install("com.example.chat");
        ABoost2 boost = Robolectric.buildActivity(ABoost2.class).setup().get();
        // Twenty rounds each sleep 20 ms of real time, so background work can progress, and then
        // advance the looper 100 ms, giving two seconds of looper time in total.
        for (int ms = 0; ms < 2000; ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Both installed packages are counted, which gives 2 in the status text and on the button.
        assertEquals("2 apps running", ((TextView) boost.findViewById(R.id.boost_status_tv)).getText().toString());
        assertEquals("Boost 2 apps", ((TextView) boost.findViewById(R.id.boost_button_tv)).getText().toString());
        boost.findViewById(R.id.boost_button_tv).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The result activity is started through the application context, so it is read from the
        // application's shadow and not the activity's.
        Intent result = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultCleanActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra(ResultCleanActivity.KEY_RESULT_TYPE, -1));
        assertTrue(boost.isFinishing());

        // Right after the boost the cooldown is running, so the tile shows the result instead of
        // the boost screen.
        CoolingManager.getInstance(RuntimeEnvironment.getApplication()).showResult();
        assertEquals(ResultCleanActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
