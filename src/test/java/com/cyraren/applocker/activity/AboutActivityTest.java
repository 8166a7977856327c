/*
 * Opens the about screen once and checks the version line it shows against the manifest's
 * versionName. It then taps that line and expects the screen to finish.
 */
package com.cyraren.applocker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyraren.applocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** About shows the app's version (versionName from the manifest); a tap on it closes the screen. */
    @Test
    public void aboutShowsVersionAndClosesOnTap() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The expected text follows the versionName in the manifest, so changing that value means
        // changing this string.
        assertEquals("AppLock 1.0", ((TextView) about.findViewById(R.id.versionText)).getText().toString());
        about.findViewById(R.id.versionLayout).performClick();
        assertTrue(about.isFinishing());
    }
}
