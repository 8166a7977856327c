/*
 * Tests the pattern screen by sending real touch events to its pattern view. The draw helper turns
 * cell numbers into finger positions on a 3 by 3 grid, and open builds a screen from an intent and
 * idles the main looper. The stored pattern lives in the package-named SharedPreferences under
 * "password". The static wrongAttempts counter is reset before every test because it outlives each
 * screen.
 */
package com.cyraren.applocker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import base.android.BaseApplication;

import com.cyraren.applocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The pattern screen, drawn on its real LockPatternView with touch events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LockPatternActivityTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the file is named after the package, the same one the screens
        // read.
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        LockPatternActivity.wrongAttempts = 0;
    }

    /** Drags a finger through the given cells (row * 3 + column) of the pad and lifts it. */
    private static void draw(LockPatternActivity screen, int... cells) {
        ViewGroup container = screen.findViewById(R.id.pattern_container);
        // The pad is taken as the last child of pattern_container.
        View pad = container.getChildAt(container.getChildCount() - 1);
        float w = pad.getWidth() / 3f;
        float h = pad.getHeight() / 3f;
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Aims at the centre of each cell; cell 5 gives column 5 % 3 = 2 and row 5 / 3 = 1, so
            // x = 2.5 * w and y = 1.5 * h.
            x = (cells[i] % 3 + 0.5f) * w;
            y = (cells[i] / 3 + 0.5f) * h;
            // Down on the first cell, then moves through the rest, the order a gesture needs to
            // start and then extend a pattern.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at the last point ends the pattern; an empty cells array would send only an up
        // at (0, 0).
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static LockPatternActivity open(Intent intent) {
        LockPatternActivity screen = Robolectric.buildActivity(LockPatternActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** First run: fewer than 4 dots are refused; a pattern drawn twice alike is stored, then the question follows. */
    @Test
    public void firstPatternNeedsFourDotsAndConfirmation() {
        LockPatternActivity screen = open(new Intent(app, LockPatternActivity.class));
        // Three dots, one fewer than the minimum, are refused with a toast.
        draw(screen, 0, 1, 2);
        assertEquals(app.getString(R.string.connect_4_dots), ShadowToast.getTextOfLatestToast());

        draw(screen, 0, 1, 2, 5);
        // The first valid drawing only waits for confirmation, so nothing is stored yet.
        assertEquals("", prefs.getString("password", ""));
        draw(screen, 0, 1, 2, 5);
        // Stored as the list's text form, the same form storedPatternOpensAppList seeds.
        assertEquals("[0, 1, 2, 5]", prefs.getString("password", ""));
        assertEquals(QuestionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Opening the app: a wrong pattern counts a failure and keeps the screen; the stored one opens the app list. */
    @Test
    public void storedPatternOpensAppList() {
        prefs.edit().putString("password", "[0, 1, 2, 5]").commit();
        LockPatternActivity screen = open(new Intent(app, LockPatternActivity.class));

        // Cells 0, 3, 6 and 7 form a different pattern of the same length.
        draw(screen, 0, 3, 6, 7);
        assertFalse(screen.isFinishing());
        assertEquals(1, LockPatternActivity.wrongAttempts);

        draw(screen, 0, 1, 2, 5);
        assertEquals(AppListFragmentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // A correct pattern resets the failure count to zero.
        assertEquals(0, LockPatternActivity.wrongAttempts);
    }

    /** Settings, password style: switching to PIN asks for the current pattern, then a new PIN twice. */
    @Test
    public void switchingToPinChecksPatternThenSetsPin() {
        prefs.edit().putString("password", "[0, 1, 2, 5]").commit();
        PasswordStytleActivity styles = Robolectric.buildActivity(PasswordStytleActivity.class).setup().get();
        ListView list = styles.findViewById(R.id.list_view);
        ShadowLooper.idleMainLooper();
        // Row 0 is the PIN style; choosing it starts the pattern check first.
        shadowOf(list).performItemClick(0);
        LockPatternActivity check = open(shadowOf(styles).getNextStartedActivity());

        draw(check, 0, 3, 6, 7);
        assertFalse(check.isFinishing());
        draw(check, 0, 1, 2, 5);
        // The PIN screen is built from the intent the passed check started.
        MainActivity pin = Robolectric.buildActivity(MainActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        // The same four digits are typed twice: once to set the PIN and once to confirm it.
        for (int i = 0; i < 2; i++) {
            pin.findViewById(R.id.lab_number4).performClick();
            pin.findViewById(R.id.lab_number3).performClick();
            pin.findViewById(R.id.lab_number2).performClick();
            pin.findViewById(R.id.lab_number1).performClick();
        }
        assertEquals("4321", prefs.getString("password", ""));
        // With a default of 1, a missing key would fail; 0 shows the PIN style was saved.
        assertEquals(0, prefs.getInt("password_stytle_position", 1));
    }
}
