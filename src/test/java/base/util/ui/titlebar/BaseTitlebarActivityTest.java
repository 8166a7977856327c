/*
 * Checks the shared title bar base through a minimal subclass. TitledScreen builds the two views
 * the base looks up by id, and one test drives it through setup, a back tap and a posted
 * ActivityMarker. Two TitledScreen instances are live on the default EventBus at once. The test
 * therefore ends by destroying both, so their registrations do not carry into later tests on the
 * same bus.
 */
package base.util.ui.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.BaseApplication;
import base.util.ui.activity.ActivityMarker;

import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.baseresources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseTitlebarActivityTest {

    /** The smallest screen on the base: a title bar with the two views the base wires. */
    public static class TitledScreen extends BaseTitlebarActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The bar is built in code rather than from a layout, so the only ids present are the
            // two set below.
            LinearLayout bar = new LinearLayout(this);
            ImageView back = new ImageView(this);
            back.setId(R.id.titlebar_back_iv);
            TextView title = new TextView(this);
            title.setId(R.id.title_tv);
            bar.addView(back);
            bar.addView(title);
            // setTitle follows setContentView so title_tv is already in place when the title is
            // written; the test reads it back as "App lock".
            setContentView(bar);
            setTitle("App lock");
        }

        @Override
        public String getTrackModule() {
            return "titled";
        }
    }

    /**
     * A title bar screen shows its title in title_tv, the back icon finishes it, and an
     * ActivityMarker posted on the bus closes every open title bar screen.
     */
    @Test
    public void showsTitleAndClosesOnBackOrMarker() {
        // Initialised with the test application before any TitledScreen goes through setup.
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<TitledScreen> first = Robolectric.buildActivity(TitledScreen.class).setup();
        TitledScreen screen = first.get();
        assertEquals("App lock", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());

        // The first screen finishes here on its own, without the bus.
        screen.findViewById(R.id.titlebar_back_iv).performClick();
        assertTrue(screen.isFinishing());

        ActivityController<TitledScreen> other = Robolectric.buildActivity(TitledScreen.class).setup();
        // A freshly set up second screen is not finishing, so its later finish can come only from
        // the marker.
        assertFalse(other.get().isFinishing());
        EventBus.getDefault().post(new ActivityMarker());
        // Runs whatever the post queued on the main looper before the second screen is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(other.get().isFinishing());
        first.pause().stop().destroy(); // unregisters both from the shared bus
        other.pause().stop().destroy();
    }
}
