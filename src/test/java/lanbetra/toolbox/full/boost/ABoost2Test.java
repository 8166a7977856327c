package lanbetra.toolbox.full.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ABoost2Test {

    /**
     * The boost screen: the boost button stops the picked apps, opens the boost result (type 1)
     * and closes; the boost tile then shows that result again instead of the screen.
     */
    @Test
    public void boostOpensTheResultAndStartsTheCooldown() throws Exception {
        // CoolingManager is a process-wide singleton that other tests create with their own app.
        Field instance = CoolingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        ABoost2 boost = Robolectric.buildActivity(ABoost2.class).setup().get();
        for (int ms = 0; ms < 2000; ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        boost.findViewById(R.id.boost_button_tv).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent result = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultCleanActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra(ResultCleanActivity.KEY_RESULT_TYPE, -1));
        assertTrue(boost.isFinishing());

        CoolingManager.getInstance(RuntimeEnvironment.getApplication()).showResult();
        assertEquals(ResultCleanActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
