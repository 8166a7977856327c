package com.cyraren.applocker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
        SharedPreferences prefs = settings.getSharedPreferences(settings.getPackageName(), 0);
        TextView relock = settings.findViewById(R.id.screenoff_value);
        assertEquals("Immediately", relock.getText().toString());

        settings.findViewById(R.id.securityissue_screenoff_layout).performClick();
        Intent picker = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScreenOffOutTimeActivity.class.getName(), picker.getComponent().getClassName());
        ScreenOffOutTimeActivity relockPicker = Robolectric.buildActivity(ScreenOffOutTimeActivity.class, picker).setup().get();
        ListView options = relockPicker.findViewById(R.id.lv_lockRecords);
        ShadowLooper.idleMainLooper();
        shadowOf(options).performItemClick(2);
        controller.pause().resume();
        assertEquals("After 2 minutes", relock.getText().toString());

        assertTrue(settings.findViewById(R.id.pattern_invisible).isClickable());
        settings.findViewById(R.id.securityissue_password_style).performClick();
        ShadowActivity.IntentForResult style = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PasswordStytleActivity.class.getName(), style.intent.getComponent().getClassName());
        prefs.edit().putInt("password_stytle_position", 0).commit(); // as the PIN set-up stores it
        shadowOf(settings).receiveResult(style.intent, Activity.RESULT_OK, null);
        controller.pause().resume();
        assertFalse(settings.findViewById(R.id.pattern_invisible).isClickable());
        assertEquals("PIN", ((TextView) settings.findViewById(R.id.password_stytle_subtitle)).getText().toString());
    }
}
