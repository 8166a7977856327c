/*
 * Tests the PIN screen in its three roles: first-time setup, unlocking the app and changing the
 * PIN. type presses keypad buttons through KEYS, and the stored PIN sits in the package-named
 * SharedPreferences under "password". The static failCount is reset before every test, since it
 * lives past a single screen and the blocking test depends on its starting value.
 */
package com.cyraren.applocker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import base.android.BaseApplication;

import com.cyraren.applocker.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The PIN screen: setting, checking and changing the own 4-digit PIN. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainActivityTest {

    /**
     * Indexed by digit value, so KEYS[0] is lab_0 and KEYS[4] is lab_number4.
     */
    private static final int[] KEYS = {R.id.lab_0, R.id.lab_number1, R.id.lab_number2, R.id.lab_number3,
            R.id.lab_number4, R.id.lab_number5, R.id.lab_number6, R.id.lab_number7, R.id.lab_number8,
            R.id.lab_number9};

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        MainActivity.failCount = 0;
    }

    private static void type(Activity screen, String pin) {
        for (char c : pin.toCharArray()) {
            // Each character maps by its offset from '0', so "7" presses KEYS[7]; only digits
            // index the array.
            screen.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * First run: a PIN is stored only once typed twice alike, then the security question follows.
     * The Delete key (shown with its word) takes back the last digit typed.
     */
    @Test
    public void firstPinNeedsMatchingConfirmationThenAsksForQuestion() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(screen, "1234");
        // A confirmation that differs from the first entry stores nothing and keeps the screen
        // open.
        type(screen, "5678");
        assertEquals("", prefs.getString("password", ""));
        assertFalse(screen.isFinishing());

        type(screen, "1234");
        // Starts over: "1234" is the new first entry and "129" begins the confirmation; Delete
        // removes the 9, and "34" completes it as "1234".
        type(screen, "129");
        ViewGroup delete = screen.findViewById(R.id.backImage);
        assertEquals(app.getString(R.string.dp_delete), ((TextView) delete.getChildAt(1)).getText().toString());
        delete.performClick();
        type(screen, "34");
        assertEquals("1234", prefs.getString("password", ""));
        assertEquals(QuestionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Opening the app: five wrong PINs block the keypad for 30 s; the right PIN then opens the app list. */
    @Test
    public void pinBlocksAfterFiveWrongTriesThenOpensAppList() {
        prefs.edit().putString("password", "1234").commit();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (int i = 0; i < 5; i++) {
            type(screen, "0000");
        }
        // A single digit typed during the block shows that the keypad ignores input, so pinInput
        // stays empty.
        type(screen, "1");
        assertEquals(app.getString(R.string.too_many_attempts), ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.pinInput);

        // Advancing the looper 30 s runs out the block, after which the right PIN is accepted.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        type(screen, "1234");
        assertEquals(AppListFragmentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Change PIN: the old PIN is checked first, then the new one is set twice. */
    @Test
    public void changePinChecksOldPinThenStoresNewOne() {
        prefs.edit().putString("password", "1234").putInt("password_stytle_position", 0).commit();
        // The "type_change" extra puts the screen in old-PIN check mode, and the stored style
        // position 0 marks PIN as the current style.
        MainActivity check = open(new Intent(app, MainActivity.class).putExtra("type_change", "changepassword"));
        type(check, "9999");
        assertEquals(app.getString(R.string.pass_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());

        type(check, "1234");
        Intent next = shadowOf(check).getNextStartedActivity();
        // A correct old PIN starts the next screen with the "xiugai" extra, and open below builds
        // the setting screen from that intent.
        assertEquals("xiugai", next.getStringExtra("xiugai"));
        assertTrue(check.isFinishing());

        MainActivity set = open(next);
        type(set, "5678");
        type(set, "5678");
        // The new PIN replaces the old one only after two matching entries.
        assertEquals("5678", prefs.getString("password", ""));
        assertTrue(set.isFinishing());
    }
}
