/*
 * Covers the screen for choosing apps to lock. setUp clears the AppCache, Picasso and ImageLoader
 * singletons, installs one fake launcher app and grants usage access and overlay, so each test
 * starts from a list that can hold exactly that app. One test taps the app's row twice and checks
 * the lock in both the database and the cache. The other checks the layout against the bottom bar
 * and its Tools button.
 */
package com.cyraren.applocker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import base.android.BaseApplication;

import com.cyraren.applocker.FunctionActivity;
import com.cyraren.applocker.R;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.database.SqliteAppDao;
import com.cyraren.applocker.image.picasso.ImageLoader;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** Choosing apps to lock: tapping an installed app in the list locks it, tapping again unlocks it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppListFragmentActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field cache = AppCache.class.getDeclaredField("instance"); // singleton from an earlier test
        cache.setAccessible(true);
        cache.set(null, null);
        // Picasso and the icon loader are singletons too; an earlier test's Picasso may hold a
        // stats thread that Robolectric's end of that test has stopped, and a cache hit posts to it.
        for (Field loader : new Field[] {Picasso.class.getDeclaredField("singleton"),
                ImageLoader.class.getDeclaredField("instance")}) {
            loader.setAccessible(true);
            loader.set(null, null);
        }
        // The activity, its ApplicationInfo and the installed PackageInfo all use one package
        // name, and the PackageInfo shares the same ApplicationInfo object.
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "com.example.mail";
        activity.name = "com.example.mail.Inbox";
        activity.nonLocalizedLabel = "Mail";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = "com.example.mail";
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        mail.applicationInfo = activity.applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(mail);
        // Registering it for the MAIN/LAUNCHER intent is what makes the app show up in a launcher
        // query.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = activity;
        launcher.nonLocalizedLabel = "Mail";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        // usage access and overlay granted, as the list asks for them before locking
        long now = System.currentTimeMillis();
        // One daily entry, last used a second ago, gives the usage query a non-empty result for
        // the app.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName("com.example.mail").setFirstTimeStamp(now - 60000)
                        .setLastTimeStamp(now - 1000).setLastTimeUsed(now - 1000).build());
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void tappingAnAppTogglesItsLock() throws Exception {
        AppListFragmentActivity screen = Robolectric.buildActivity(AppListFragmentActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.mAppListView);
        // Polls up to 100 times at 20 ms, about two seconds in all, idling the main looper each
        // round so results posted back from the loading thread are delivered.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20); // the app cache loads on its own thread
            ShadowLooper.idleMainLooper();
        }
        // Exactly one row: the app installed in setUp and nothing else.
        assertEquals(1, list.getAdapter().getCount());

        // A fresh row from getView carries its own click listener, so tapping it acts on position
        // 0 without the list being laid out.
        list.getAdapter().getView(0, null, list).performClick();
        // The lock must reach both the database and the in-memory cache; the second tap must clear
        // both.
        assertTrue(new SqliteAppDao(app).getLockedPackages().contains("com.example.mail"));
        assertTrue(AppCache.getInstance(app).isLocked("com.example.mail"));

        list.getAdapter().getView(0, null, list).performClick();
        assertFalse(new SqliteAppDao(app).getLockedPackages().contains("com.example.mail"));
        assertFalse(AppCache.getInstance(app).isLocked("com.example.mail"));
    }

    /** The list fills the screen down to the bottom bar, whose Tools button opens the tools page. */
    @Test
    public void listFillsAboveBottomBarWhoseToolsButtonOpensTools() {
        AppListFragmentActivity screen = Robolectric.buildActivity(AppListFragmentActivity.class).setup().get();
        View pager = screen.findViewById(R.id.mainpager);
        ViewGroup tools = screen.findViewById(R.id.ll_tool);
        View bar = (View) tools.getParent();
        // The pager ends exactly where the bottom bar begins.
        assertEquals(bar.getTop(), pager.getBottom());
        // More than four bar heights rules out a pager that is only a thin strip.
        assertTrue(pager.getHeight() > bar.getHeight() * 4);

        // The button's second child holds its label.
        assertEquals("Tools", ((TextView) tools.getChildAt(1)).getText().toString());
        tools.performClick();
        assertEquals(FunctionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
