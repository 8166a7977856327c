/*
 * Tests store-link matching and the Play Store launch path of IntentUtils against Robolectric's
 * package manager. No activity resolves an intent there until the test registers one. Activities
 * started from the application are read back one at a time from the shadow application's queue.
 */
package base.util.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {

    /**
     * The package manager shadow needs only the package and class name to report a matching
     * activity.
     */
    private static ResolveInfo activity(String pkg, String name) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = name;
        return ri;
    }

    /** Which links count as store links: the two store hosts (any scheme) and the market scheme. */
    @Test
    public void isMarketUrlAcceptsStoreHostsAndMarketScheme() {
        assertTrue(IntentUtils.isMarketUrl("https://play.google.com/store/apps/details?id=a.b"));
        assertTrue(IntentUtils.isMarketUrl("http://market.android.com/details?id=a.b"));
        assertTrue(IntentUtils.isMarketUrl("market://details?id=a.b"));
        assertFalse(IntentUtils.isMarketUrl("https://www.play.google.com/store"));
        assertFalse(IntentUtils.isMarketUrl("https://example.org/details?id=a.b"));
        // A null link is rejected, not dereferenced.
        assertFalse(IntentUtils.isMarketUrl(null));
    }

    /**
     * The update dialog's path: a store link opens in the Play Store app only (not another handler),
     * and false is returned when there is no Play Store or the link is no store link, so the caller
     * falls back to openUrl.
     */
    @Test
    public void openInPlayStoreStartsOnlyThePlayStore() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        String url = "market://details?id=a.b";

        // Nothing resolves the intent yet, so there is no Play Store to pick: false, and nothing
        // is started.
        assertFalse(IntentUtils.openInPlayStore(app, url));
        assertNull(shadowApp.getNextStartedActivity());

        // Another handler is registered before the Play Store for the same view intent, so the
        // choice must go by package and not by order.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, activity("com.other.browser", "com.other.browser.Main"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, activity("com.android.vending", "com.android.vending.AssetBrowserActivity"));

        assertTrue(IntentUtils.openInPlayStore(app, url));
        Intent started = shadowApp.getNextStartedActivity();
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        assertEquals("com.android.vending.AssetBrowserActivity", started.getComponent().getClassName());
        assertEquals(Uri.parse(url), started.getData());
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Exactly one activity was started.
        assertNull(shadowApp.getNextStartedActivity());

        // Even with the Play Store present, a link that is not a store link returns false.
        assertFalse(IntentUtils.openInPlayStore(app, "https://example.org/details?id=a.b"));
        assertNull(shadowApp.getNextStartedActivity());
    }
}
