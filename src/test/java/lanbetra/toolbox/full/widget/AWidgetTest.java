/*
 * Robolectric tests of the one-key boost: one for the AWidget screen and one for the home-screen
 * widget's icon. Both tests first initialise the IconLoader singleton with the application. The
 * screen test moves the main looper in 100 ms steps until the result view appears, then checks the
 * toast and the tap. The widget test routes the AppWidgetManager's service calls to a proxy that
 * keeps the RemoteViews the provider sends. It then inflates those views to read which icon
 * resource was set.
 */
package lanbetra.toolbox.full.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import base.android.BaseApplication;

import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import java.util.concurrent.TimeUnit;

/**
 * Robolectric does not apply RemoteViews sent to AppWidgetManager.updateAppWidget(ComponentName,
 * ...): the widget test takes them from the widget service and applies them itself. AWidget is
 * the screen the widget's icon opens.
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
        // setup() creates, starts, resumes and shows the activity, so its views are measured and
        // laid out; the height check below depends on that.
        AWidget widget = Robolectric.buildActivity(AWidget.class).setup().get();
        assertEquals(View.VISIBLE, widget.boostingText.getVisibility());
        // A real laid-out height over 40 px shows the gauge has size before any result arrives.
        assertTrue(widget.percentView.getHeight() > 40);

        // Up to 5000 ms of looper time in 100 ms steps, so at most 50 rounds, ending as soon as
        // percentView turns visible. Thread.sleep gives other threads 20 ms of wall-clock time per
        // round, while idleMainLooper only advances Robolectric's clock and runs what falls due.
        for (int ms = 0; ms < 5000 && widget.percentView.getVisibility() != View.VISIBLE; ms += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // If 5000 ms passed without the result view appearing, the test fails here rather than in
        // the loop.
        assertEquals(View.VISIBLE, widget.percentView.getVisibility());
        assertEquals(View.INVISIBLE, widget.boostingText.getVisibility());
        // Only checks that some toast was shown, not its text.
        assertNotNull(ShadowToast.getLatestToast());

        widget.findViewById(R.id.widget_boost_root).performClick();
        assertTrue(widget.isFinishing());
    }

    /** The widget at 100 % RAM use: it shows the last of its eight icons and the percentage. */
    @Test
    public void widgetShowsTheTopIconAtFullRam() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 0;
        // Only availMem is set, to 0. The app reads this MemoryInfo back through
        // ActivityManager.getMemoryInfo.
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // A one-element array lets the lambda below store the views, since a lambda can only
        // capture effectively final locals.
        final RemoteViews[] sent = new RemoteViews[1];
        // The service interface is hidden from the public SDK, so it is loaded by name.
        Class<?> service = Class.forName("com.android.internal.appwidget.IAppWidgetService");
        // Replaces the manager's mService field with a proxy, so every call the manager makes to
        // the widget service reaches the lambda below and never the shadow service.
        ReflectionHelpers.setField(AppWidgetManager.getInstance(app), "mService", Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
                    // In updateAppWidgetProvider(ComponentName, RemoteViews), args[1] holds the
                    // views; on repeated calls only the last views are kept. Every other method
                    // gets null.
                    if (method.getName().equals("updateAppWidgetProvider")) sent[0] = (RemoteViews) args[1];
                    return null;
                }));

        // The launcher places the widget: its provider gets its first update.
        Shadows.shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class, R.layout.widget_one_key_boost);

        // If the provider never sent an update, sent[0] is still null and the test stops here with
        // a NullPointerException.
        View views = sent[0].apply(app, new FrameLayout(app));
        ImageView icon = (ImageView) views.findViewById(R.id.widget_one_key_boost_logo);
        // getCreatedFromResId gives the resource the drawable was loaded from, so this asserts the
        // icon resource, not its pixels.
        assertEquals(R.drawable.widget_one_key_boost_8, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
