/*
 * Exercises the settings screen, SecurityissueActivity, by tapping its rows, following the pickers
 * they start and reading the labels back after pause and resume. Choices reach the screen only
 * through stored preferences: nothing is returned from the relock picker, and a null result comes
 * back from the style picker. Another test collects the text of each row and requires every one to
 * be non-empty and distinct. The last test shows that the ad-consent row depends on a flag in a
 * separate preferences file that the screen reads when built.
 */
package com.cyraren.applocker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.applocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SecurityissueActivityTest {

    /**
     * Settings: the relock row opens its picker and the picked option shows on return; the
     * password-style row opens its picker for result, and once PIN is stored the row shows it and
     * the invisible-pattern toggle stops taking taps.
     */
    @Test
    public void rowsOpenPickersAndShowTheStoredChoice() {
        ActivityController<SecurityissueActivity> controller = Robolectric.buildActivity(SecurityissueActivity.class).setup();
        SecurityissueActivity settings = controller.get();
        // This is the same preferences file the screen and its pickers use.
        SharedPreferences prefs = settings.getSharedPreferences(settings.getPackageName(), 0);
        TextView relock = settings.findViewById(R.id.screenoff_value);
        // With nothing stored, the relock row shows its default label.
        assertEquals("Immediately", relock.getText().toString());

        settings.findViewById(R.id.securityissue_screenoff_layout).performClick();
        Intent picker = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScreenOffOutTimeActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is built from the intent the row started, and its list needs the idle call
        // below before an item can be clicked.
        ScreenOffOutTimeActivity relockPicker = Robolectric.buildActivity(ScreenOffOutTimeActivity.class, picker).setup().get();
        ListView options = relockPicker.findViewById(R.id.lv_lockRecords);
        ShadowLooper.idleMainLooper();
        shadowOf(options).performItemClick(2);
        // Nothing is handed back, so option 2 ("After 2 minutes") reaches the settings screen only
        // through what it reads again on resume.
        controller.pause().resume();
        assertEquals("After 2 minutes", relock.getText().toString());

        // With no password style stored, the invisible-pattern toggle still takes taps.
        assertTrue(settings.findViewById(R.id.pattern_invisible).isClickable());
        settings.findViewById(R.id.securityissue_password_style).performClick();
        ShadowActivity.IntentForResult style = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PasswordStytleActivity.class.getName(), style.intent.getComponent().getClassName());
        prefs.edit().putInt("password_stytle_position", 0).commit(); // as the PIN set-up stores it
        // Null result data means the screen has to take the style from the stored position 0,
        // which it shows as "PIN".
        shadowOf(settings).receiveResult(style.intent, Activity.RESULT_OK, null);
        controller.pause().resume();
        assertFalse(settings.findViewById(R.id.pattern_invisible).isClickable());
        assertEquals("PIN", ((TextView) settings.findViewById(R.id.password_stytle_subtitle)).getText().toString());
    }

    /** Each settings row shows its own word, so no two rows look alike. */
    @Test
    public void rowsShowDistinctWords() {
        SecurityissueActivity settings = Robolectric.buildActivity(SecurityissueActivity.class).setup().get();
        // These are all the rows checked; each must hold some text, and no two rows may hold the
        // same text.
        int[] rows = {R.id.setting_open, R.id.securityissue_changepassword, R.id.securityissue_changequestion,
                R.id.securityissue_screenoff_layout, R.id.securityissue_password_style, R.id.pattern_invisible,
                R.id.setting_app_protection, R.id.setting_lockapp_toggle, R.id.setting_statusbar_toggle,
                R.id.setting_notification_toggle, R.id.setting_ad_toggle, R.id.ad_extra_view, R.id.ad_function_view,
                R.id.securityissue_help, R.id.securityissue_feedback};
        Set<String> words = new HashSet<>();
        for (int row : rows) {
            String word = wordsIn(settings.findViewById(row));
            // The row's resource entry name is the failure message, so an empty row is named in
            // the failure.
            assertFalse(settings.getResources().getResourceEntryName(row), word.isEmpty());
            words.add(word);
        }
        // Any two rows with the same text collapse into one set entry, which makes the size
        // smaller than the array.
        assertEquals(rows.length, words.size());
    }

    /** The ad-consent row shows only where GDPR applies, as the ad server's check stores it. */
    @Test
    public void adConsentRowShowsOnlyUnderGdpr() {
        SecurityissueActivity settings = Robolectric.buildActivity(SecurityissueActivity.class).setup().get();
        // With no consent flag stored, the row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_ad_toggle).getVisibility());

        // The flag lives in its own file, "IS_GDPR_VAL", under "IS_GDPR_KEY". The screen is built
        // again so that its set-up reads the stored flag.
        settings.getSharedPreferences("IS_GDPR_VAL", 0).edit().putBoolean("IS_GDPR_KEY", true).commit();
        settings = Robolectric.buildActivity(SecurityissueActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_ad_toggle).getVisibility());
    }

    /**
     * Returns a TextView's text, including subclasses such as buttons and switches. For a
     * ViewGroup it returns its children's text joined depth-first in child order, and for any
     * other view an empty string. For example, a row holding a "Help" title and an empty subtitle
     * gives "Help".
     */
    private static String wordsIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder words = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words.append(wordsIn(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words.toString();
    }
}
