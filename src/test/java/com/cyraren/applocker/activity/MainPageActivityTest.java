/*
 * Checks the home screen's back handling when no ad is loaded. Frames are paused and the ad time
 * is recorded as in SplashTest, then the home screen settles for 100 ms. Back must show the exit
 * dialog instead of finishing, and the dialog's Exit button then closes both the dialog and the
 * screen.
 */
package com.cyraren.applocker.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cyraren.applocker.R;

import java.util.concurrent.TimeUnit;

import lanbetra.luckad.ad.AdTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

    /**
     * Back on the home screen with no ad loaded: the exit dialog shows a recommendation card, and
     * its Exit button closes the dialog and the app.
     */
    @Test
    public void backWithoutAdShowsExitDialogWhoseExitCloses() {
        ShadowChoreographer.setPaused(true);
        AdTimeUtil.saveTime("CHK_AD_KEY");
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        home.onBackPressed();
        // Advances the clock so any work the back press queued runs before the dialog is looked
        // up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        TextView cardTitle = (TextView) dialog.findViewById(R.id.card_three_install_title);
        // A non-empty title shows the recommendation card was filled in.
        assertTrue(cardTitle.getText().length() > 0);

        dialog.findViewById(R.id.exit_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
