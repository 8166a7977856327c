/*
 * Checks ResultCleanActivity for the boost result (type 1) and the reminder cards that
 * ResultItemFactory builds for each result type. The activity gets the type and the freed size
 * through intent extras, finishes its delayed steps when the looper is advanced, and fills its
 * list with the cards from the factory. A card's action switches its reminder on, and the factory
 * leaves out any card whose reminder is already on.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import base.android.BaseApplication;

import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.result.ResultItem;
import lanbetra.toolbox.full.result.ResultItemFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ResultCleanActivityTest {

    /**
     * The boost result: after the check mark turns it shows the freed size and the RAM-reminder
     * card, hides its own boost button, and the left footer opens the junk clean.
     */
    @Test
    public void boostResultShowsSizeCardAndNextTool() {
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultCleanActivity.class)
                .putExtra(ResultCleanActivity.KEY_RESULT_TYPE, 1)
                .putExtra(ResultCleanActivity.KEY_RESULT_TOTAL_SIZE, 50000000L);
        ResultCleanActivity result = Robolectric.buildActivity(ResultCleanActivity.class, intent).setup().get();
        // Advancing the looper two seconds lets the delayed check-mark steps run before the views
        // are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        String total = ((TextView) result.findViewById(R.id.result_total_tv)).getText().toString();
        // Only the digits "50" are checked, so the unit and number format of the size text can
        // vary.
        assertTrue(total, total.contains("50"));
        assertEquals(View.GONE, result.findViewById(R.id.result_boost_tv).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_info_ll).getVisibility());
        // The single list row is the RAM reminder card that the factory offers for type 1.
        assertEquals(1, ((ListView) result.findViewById(R.id.result_list)).getAdapter().getCount());

        result.findViewById(R.id.result_foot_left_tv).performClick();
        assertEquals(AClean.class.getName(),
                Shadows.shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each reminder card (RAM for boost, junk for clean, battery for battery) is offered until
     * its own action has switched the reminder on; the CPU result has none.
     */
    @Test
    public void reminderCardsGoAwayOnceTheirReminderIsOn() {
        // Types 1, 0 and 3 each get one card at first and none once its action has run; the change
        // persists for the rest of the test.
        for (int type : new int[]{1, 0, 3}) {
            List<ResultItem> items = ResultItemFactory.buildItems(RuntimeEnvironment.getApplication(), type);
            assertEquals("type " + type, 1, items.size());
            items.get(0).getAction().run();
            assertEquals("type " + type, 0,
                    ResultItemFactory.buildItems(RuntimeEnvironment.getApplication(), type).size());
        }
        // Type 4 gets no card at all.
        assertEquals(0, ResultItemFactory.buildItems(RuntimeEnvironment.getApplication(), 4).size());
    }
}
