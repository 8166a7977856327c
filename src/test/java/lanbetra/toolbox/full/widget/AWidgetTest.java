package lanbetra.toolbox.full.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import base.android.BaseApplication;

import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Robolectric does not apply RemoteViews sent to AppWidgetManager.updateAppWidget(ComponentName,
 * ...), so the widget's own views are not checked here; this is the screen its icon opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AWidgetTest {

    /**
     * The widget boost: the gauge turns while "boosting" shows, then the RAM use after the boost
     * replaces it and a "boosted" toast appears; a tap closes the screen.
     */
    @Test
    public void widgetBoostShowsTheNewRamUse() throws Exception {
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        AWidget widget = Robolectric.buildActivity(AWidget.class).setup().get();
        assertEquals(View.VISIBLE, widget.boostingText.getVisibility());

        for (int ms = 0; ms < 5000 && widget.percentView.getVisibility() != View.VISIBLE; ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, widget.percentView.getVisibility());
        assertEquals(View.INVISIBLE, widget.boostingText.getVisibility());
        assertNotNull(ShadowToast.getLatestToast());

        widget.findViewById(R.id.widget_boost_root).performClick();
        assertTrue(widget.isFinishing());
    }
}
