/*
 * Drives AppMonitor one poll at a time, where each poll adds a foreground usage event, runs
 * checkForeground and idles the main looper. The result is then read as the number of
 * FloatWindowPatternView overlays held by Robolectric's WindowManager. Set-up stores a pattern
 * password, clears AppCache, inserts MAIL as the only locked app and builds a fresh monitor.
 * Relock options are picked on the real settings screen rather than written to preferences
 * directly. Because the overlay lives in the WindowManager outside any activity, teardown removes
 * it so the next test starts with no windows.
 */
package com.cyraren.applocker.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import base.android.BaseApplication;

import com.cyraren.applocker.R;
import com.cyraren.applocker.activity.ScreenOffOutTimeActivity;
import com.cyraren.applocker.appinfo.AppInfo;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.database.SqliteAppDao;
import com.cyraren.applocker.receiver.ScreenRecevier;
import com.cyraren.applocker.view.FloatWindowPatternView;
import com.cyraren.applocker.view.LockPatternView;
import com.cyraren.applocker.view.LockWindowManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The lock engine: AppMonitor reads the foreground app from UsageStats, shows the overlay lock
 * window over apps stored as locked (through AppLockProvider), and applies the relock rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppMonitorTest {

    /**
     * MAIL is the one app stored as locked; NEWS is never stored.
     */
    private static final String MAIL = "com.example.mail";
    private static final String NEWS = "com.example.news";

    private Application app;
    private SharedPreferences prefs;
    private AppMonitor monitor;
    /**
     * Event timestamps start one minute in the past and rise by 1 ms per poll, so each new event
     * is the latest one.
     */
    private long stamp;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        prefs.edit().putString("password", "[0, 1, 2, 5]").commit(); // pattern style (the default)
        Field cache = AppCache.class.getDeclaredField("instance"); // singleton from an earlier test
        cache.setAccessible(true);
        cache.set(null, null);
        // The package name goes into iconName, which is the field the stored row is matched on
        // here.
        AppInfo mail = new AppInfo();
        mail.iconName = MAIL;
        new SqliteAppDao(app).insert(mail);
        // The static instance is cleared so getInstance builds a new monitor, which the second
        // test also does to imitate a restart.
        AppMonitor.instance = null;
        monitor = AppMonitor.getInstance();
        monitor.init(app);
        stamp = System.currentTimeMillis() - 60000;
    }

    @After
    public void tearDown() {
        // The true argument is passed the same way the tests pass it when they close the window
        // mid-test.
        LockWindowManager.removePatternWindow(app, true);
    }

    /** Puts pkg in the foreground and runs one poll of the monitor. */
    private void poll(String pkg) {
        // A MOVE_TO_FOREGROUND event for pkg, with a class name derived from it, makes that app
        // the newest one in front.
        UsageEvents.Event event = ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setClass(pkg + ".Main").setTimeStamp(stamp++)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(event);
        monitor.checkForeground();
        // Idling lets any window changes posted by the check run before the windows are counted.
        ShadowLooper.idleMainLooper();
    }

    private List<View> windowViews() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The shadow lists the views currently added to the WindowManager, so a removed lock
        // window no longer counts.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** Picks a relock option on the settings screen. */
    private static void chooseRelock(int option) {
        // The screen is built and discarded; the picked option persists through storage, which the
        // monitor reads.
        ScreenOffOutTimeActivity settings = Robolectric.buildActivity(ScreenOffOutTimeActivity.class).setup().get();
        ListView options = settings.findViewById(R.id.lv_lockRecords);
        ShadowLooper.idleMainLooper();
        shadowOf(options).performItemClick(option);
    }

    /**
     * Only lock overlays are counted, so other windows in the list do not affect the result.
     */
    private int lockWindows() {
        int count = 0;
        for (View view : windowViews()) {
            if (view instanceof FloatWindowPatternView) {
                count++;
            }
        }
        return count;
    }

    /**
     * Searches depth-first and returns the first LockPatternView, or null if the tree has none.
     */
    private static LockPatternView findPad(View view) {
        if (view instanceof LockPatternView) {
            return (LockPatternView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LockPatternView pad = findPad(((ViewGroup) view).getChildAt(i));
                if (pad != null) {
                    return pad;
                }
            }
        }
        return null;
    }

    /**
     * A locked app coming to the front gets the lock window; the right pattern on it lets the app
     * through until the screen goes off.
     */
    @Test
    public void lockedAppLocksUntilUnlockedAndAgainAfterScreenOff() {
        poll(MAIL);
        assertEquals(1, lockWindows());

        View window = null;
        for (View view : windowViews()) {
            if (view instanceof FloatWindowPatternView) {
                window = view;
            }
        }
        // A view added to the WindowManager is not laid out here, so it is measured and laid out
        // at 480 by 800 to give the pad a size to divide into cells.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        LockPatternView pad = findPad(window);
        // The pad is a 3 by 3 grid, so each cell is a third of its width and a third of its
        // height.
        float w = pad.getWidth() / 3f;
        float h = pad.getHeight() / 3f;
        int[] cells = {0, 1, 2, 5};
        // Each cell's centre is touched: DOWN on the first cell, MOVE on the rest. A cell's column
        // is its value mod 3 and its row is its value divided by 3, so cell 5 is column 2, row 1,
        // at (2.5w, 1.5h). The path 0, 1, 2, 5 matches the stored "[0, 1, 2, 5]".
        for (int i = 0; i < cells.length; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    (cells[i] % 3 + 0.5f) * w, (cells[i] / 3 + 0.5f) * h, 0));
        }
        // Lifting at the centre of cell 5 ends the pattern where it stopped.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2.5f * w, 1.5f * h, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, lockWindows());

        poll(MAIL); // still in front after unlocking: no new lock
        assertEquals(0, lockWindows());

        // The screen-off broadcast is sent to the receiver directly, and the unlock it ends is
        // forgotten.
        new ScreenRecevier().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        poll(MAIL); // after the screen went off the app locks again
        assertEquals(1, lockWindows());
    }

    /**
     * With a relock delay, an app unlocked before the lock engine restarts (its service was
     * killed) stays unlocked.
     */
    @Test
    public void unlockedAppStaysUnlockedAcrossRestart() {
        // Option 1 sets a 30 s relock delay, which is what lets the unlock be kept across the
        // restart.
        chooseRelock(1); // "after 30 s"
        poll(MAIL);
        // Closing the window and calling allowApp stand for a successful unlock, without drawing a
        // pattern.
        LockWindowManager.removePatternWindow(app, true);
        monitor.allowApp(MAIL);

        AppMonitor.instance = null;
        monitor = AppMonitor.getInstance();
        monitor.init(app);
        poll(MAIL);
        assertEquals(0, lockWindows());
    }

    /**
     * Which apps lock: an app not in the list never does, the package installer always does, and
     * leaving it for an unlisted app takes the lock window down.
     */
    @Test
    public void unlistedAppsPassInstallerLocksAndLeavingRemovesWindow() {
        // NEWS is polled twice before each check, and no window appears for it either time.
        poll(NEWS);
        poll(NEWS);
        assertEquals(0, lockWindows());

        // The package installer is not stored as locked, yet it still gets the lock window.
        poll("com.google.android.packageinstaller");
        assertEquals(1, lockWindows());

        // Switching from the installer to the unlisted NEWS removes the installer's window.
        poll(NEWS);
        poll(NEWS);
        assertEquals(0, lockWindows());
    }

    /**
     * Relock setting, chosen on its settings screen: with "after 30 s" an app unlocked and left is let back in within 30 s and
     * locked again after; with "at once" (0) it locks again on every return.
     */
    @Test
    public void relockTimeoutGivesGracePeriod() {
        chooseRelock(1); // "after 30 s"
        poll(MAIL);
        LockWindowManager.removePatternWindow(app, true);
        monitor.allowApp(MAIL);
        // Leaving for NEWS and coming back to MAIL within the grace period keeps MAIL unlocked.
        poll(NEWS);
        poll(NEWS);
        poll(MAIL);
        assertEquals(0, lockWindows());

        // The looper clock moves 31 s, one past the 30 s grace, so the next return to MAIL locks
        // it.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        poll(NEWS);
        poll(NEWS);
        poll(MAIL);
        assertEquals(1, lockWindows());
        LockWindowManager.removePatternWindow(app, true);

        // With option 0 there is no grace period, so a fresh allowApp does not survive leaving
        // MAIL and coming back.
        chooseRelock(0); // "at once"
        monitor.allowApp(MAIL);
        poll(NEWS);
        poll(NEWS);
        poll(MAIL);
        assertEquals(1, lockWindows());
    }
}
