/*
 * Builds the CPU cooler screen with one user app installed and memory reads shadowed, waits until
 * the scan reports its app count, then taps the button and checks the started result and that the
 * screen is finishing.
 */
package lanbetra.toolbox.full.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.ResultCleanActivity;
import lanbetra.toolbox.full.boost.ABoost2Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Runs in the whole app: the screen's scan reads the temperature through App. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ABoost2Test.ProcessMemory.class)
public class CpuCoolerActivityTest {

    /**
     * The CPU cooler: it lists the installed user apps; "cool down" closes the screen and opens
     * the CPU result (type 4).
     */
    @Test
    public void coolDownOpensTheCpuResult() throws Exception {
        // The single installed user app, which the status line counts as 1.
        ABoost2Test.install("com.example.game");
        CpuCoolerActivity cooler = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        TextView status = (TextView) cooler.findViewById(R.id.cooler_status_tv);
        // Each round sleeps 20 ms and advances the main looper by 100 ms, for up to 50 rounds,
        // until the status starts with "1 ", the count of heating apps.
        for (int ms = 0; ms < 5000 && !status.getText().toString().startsWith("1 "); ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("1 apps are heating the CPU", status.getText().toString());
        cooler.findViewById(R.id.cooler_button_tv).performClick();
        // The started activity is read from the application's shadow.
        Intent result = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultCleanActivity.class.getName(), result.getComponent().getClassName());
        // Type 4 marks the CPU result, where the junk clean uses type 0.
        assertEquals(4, result.getIntExtra(ResultCleanActivity.KEY_RESULT_TYPE, -1));
        // The same tap also finishes the cooler screen.
        assertTrue(cooler.isFinishing());
    }
}
