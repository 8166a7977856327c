/*
 * Exercises the tools page: it is reached from the settings screen, builds its rows through a
 * ListView adapter, and each row tap starts its tool's screen. The static titles helper reads
 * titles straight from the adapter, so rows scrolled off screen count too;
 * FunctionActivityLockTest reuses it. Each test first clears the CoolingManager singleton by
 * reflection, because a static instance left by an earlier test would carry into this one.
 */
package com.cyraren.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.applocker.activity.SecurityissueActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import base.android.BaseApplication;

import de.greenrobot.event.EventBus;

import lanbetra.luckad.ad.AdRewardEvent;
import lanbetra.luckad.ad.AdTimeUtil;
import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.boost.CoolingManager;
import lanbetra.toolbox.full.cooler.CpuCoolerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunctionActivityTest {

    /** Titles of the rows the list's adapter makes (on screen or scrolled off), each with its clickable row. */
    static List<String> titles(ListView list, List<View> rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh view for every position,
            // whether or not it is on screen.
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.result_item_title);
            // Rows without a title view are skipped, and a clickable row is added only beside its
            // title, so both lists keep the same index for the same row.
            if (title != null) {
                titles.add(title.getText().toString());
                rows.add(row.findViewById(R.id.result_item_full));
            }
        }
        return titles;
    }

    /**
     * The tools page, opened from the settings screen, lists its tool rows; the boost row opens
     * the boost screen and the CPU cooler row the cooler.
     */
    @Test
    public void toolsPageListsRowsThatOpenTheirTools() throws Exception {
        AdTimeUtil.saveTime("CHK_AD_KEY");
        Field cooling = CoolingManager.class.getDeclaredField("instance"); // singleton from an earlier test
        cooling.setAccessible(true);
        // Setting the static field with a null receiver clears the instance.
        cooling.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        SecurityissueActivity settings = Robolectric.buildActivity(SecurityissueActivity.class).setup().get();
        // The settings screen starts the tools page and finishes itself in the same tap.
        settings.findViewById(R.id.ad_function_view).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(settings.isFinishing());

        // Built from the captured intent so the tools page receives exactly what the settings
        // screen sent.
        FunctionActivity tools = Robolectric.buildActivity(FunctionActivity.class, open).setup().get();
        ListView list = tools.findViewById(R.id.list_view);
        List<View> rows = new ArrayList<>();
        List<String> titles = titles(list, rows);
        // Six titled rows, of which only four are named below, so an added or dropped row fails
        // here first.
        assertEquals(6, titles.size());
        int boost = titles.indexOf(tools.getString(R.string.boost_short_title));
        int cpu = titles.indexOf(tools.getString(R.string.cpu_cooler));
        assertTrue(titles.contains(tools.getString(R.string.battery))
                && titles.contains(tools.getString(R.string.file_manage_2)));

        // The boost tap is checked before the cooler tap because each check consumes the next
        // started intent in order.
        rows.get(boost).performClick();
        assertEquals(ABoost2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        rows.get(cpu).performClick();
        assertEquals(CpuCoolerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rewards for the duplicate photo, compress and file manager features leave every row's title in place. */
    @Test
    public void rewardsKeepRowTitles() throws Exception {
        AdTimeUtil.saveTime("CHK_AD_KEY");
        Field cooling = CoolingManager.class.getDeclaredField("instance");
        cooling.setAccessible(true);
        cooling.set(null, null);
        FunctionActivity tools = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        ListView list = tools.findViewById(R.id.list_view);
        List<String> before = titles(list, new ArrayList<View>());
        for (int chargeCount : new int[] {2, 3, 4}) {
            ((App) BaseApplication.getInstance()).chargeCount = chargeCount;
            EventBus.getDefault().post(new AdRewardEvent());
        }
        // List equality compares order as well as text, so a reward that only moved a row would
        // also fail.
        assertEquals(before, titles(list, new ArrayList<View>()));
    }
}
