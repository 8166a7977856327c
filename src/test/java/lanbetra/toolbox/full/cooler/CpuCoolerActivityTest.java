package lanbetra.toolbox.full.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.ResultCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Runs in the whole app: the screen's scan reads the temperature through App. */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolerActivityTest {

    /** The CPU cooler: "cool down" closes the screen and opens the CPU result (type 4). */
    @Test
    public void coolDownOpensTheCpuResult() {
        CpuCoolerActivity cooler = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        cooler.findViewById(R.id.cooler_button_tv).performClick();
        Intent result = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultCleanActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(4, result.getIntExtra(ResultCleanActivity.KEY_RESULT_TYPE, -1));
        assertTrue(cooler.isFinishing());
    }
}
