/*
 * Drives InstallRecevier directly with package intents and checks the prompt screen it starts and
 * three stores of lock state: the table read through SqliteAppDao, the AppCache singleton, and the
 * shared preferences named after the app's package. setUp clears the cache's static instance
 * before each test, so no cache object survives from an earlier test. The first test follows the
 * prompt through to its lock button. The second seeds a locked app and sends a replacing removal
 * before a plain one, so call order matters: the first broadcast must leave everything in place
 * for the second to remove.
 */
package com.cyraren.applocker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import base.android.BaseApplication;

import com.cyraren.applocker.R;
import com.cyraren.applocker.activity.InstallAppActivity;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.database.SqliteAppDao;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** New-app prompt: an installed package is offered for locking; a removed one leaves the lock list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InstallRecevierTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field cache = AppCache.class.getDeclaredField("instance"); // singleton from an earlier test
        cache.setAccessible(true);
        // Writing null into the static field leaves no earlier instance held there;
        // getDeclaredField throws NoSuchFieldException if the field is renamed.
        cache.set(null, null);
    }

    /** PACKAGE_ADDED opens the prompt for that package; "lock" stores it as a locked app. */
    @Test
    public void installedAppPromptLocksIt() {
        // The package name is the URI's part after "package:"; the receiver gets the application
        // as its context, so the started activity is read from the application's shadow, not from
        // an activity's.
        new InstallRecevier().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallAppActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("com.example.game", prompt.getStringExtra("PKG_NAME"));

        // The prompt intent itself starts the screen, so the screen reads the same PKG_NAME extra
        // that the receiver set.
        InstallAppActivity screen = Robolectric.buildActivity(InstallAppActivity.class, prompt).setup().get();
        screen.findViewById(R.id.btnInstall).performClick();
        assertTrue(screen.isFinishing());
        // Lock state is checked in both the database and the cache, since the test reads each of
        // them separately.
        assertTrue(new SqliteAppDao(app).getLockedPackages().contains("com.example.game"));
        assertTrue(AppCache.getInstance(app).isLocked("com.example.game"));
    }

    /** PACKAGE_REMOVED drops the package from the lock list and its "_locked" flag; an update (replacing) keeps it. */
    @Test
    public void removedAppLeavesLockListButUpdateKeepsIt() {
        com.cyraren.applocker.appinfo.AppInfo game = new com.cyraren.applocker.appinfo.AppInfo();
        game.iconName = "com.example.game";
        new SqliteAppDao(app).insert(game);
        // Mode 0 is MODE_PRIVATE, and commit writes before it returns, so the flag is stored
        // before the receiver runs.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("com.example.game_locked", true).commit();
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game"));

        // A copy of the removal intent carries EXTRA_REPLACING, as during an update; the original,
        // with no extra, is sent below.
        new InstallRecevier().onReceive(app, new Intent(removed).putExtra(Intent.EXTRA_REPLACING, true));
        assertTrue(AppCache.getInstance(app).isLocked("com.example.game"));

        new InstallRecevier().onReceive(app, removed);
        assertFalse(new SqliteAppDao(app).getLockedPackages().contains("com.example.game"));
        assertFalse(AppCache.getInstance(app).isLocked("com.example.game"));
        // With a default of true, this passes only if the key is present and set to false; a
        // removed key would read as true.
        assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("com.example.game_locked", true));
    }
}
