/*
 * Dispatches clicks in the unlock boost window by view id. The close layout and the close button
 * close the window, and only the close button logs an event. The security button opens the
 * security screen. The advance button starts the scanning screen and logs an event. Clicks from
 * any other view, such as the window's dismiss layout, fall through and do nothing.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.view.View;

import app.analytics.EventLogger;

import com.cyraren.applocker.activity.SecurityissueActivity;

import lanbetra.toolbox.full.ScanningAnimActivity;
import com.cyraren.applocker.R;

class UnlockBoostClickListener implements View.OnClickListener {
    // Instance Field

    final UnlockBoostWindow window;

    // Constructor
    UnlockBoostClickListener(UnlockBoostWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (R.id.unlock_boost_close_layout == v.getId()) {
            window.closeWindow();
        } else if (R.id.unlock_boost_close == v.getId()) {
            window.closeWindow();
            EventLogger.logEvent(window.getContext(), "V1_UnlockBoost_ImagbtnClose");
        } else if (R.id.unlock_boost_security == v.getId()) {
            // Failures while launching are swallowed, so the window still closes below.
            try {
                ActivityStarter.start(window.getContext(), SecurityissueActivity.class);
                window.finish();
            } catch (Exception e) {
                // Nothing
            }
            window.closeWindow();
        } else if (R.id.unlock_boost_advance == v.getId()) {
            ScanningAnimActivity.launch(window.getContext());
            EventLogger.logEvent(window.getContext(), "home_autoBoost_btnAdvance");
            window.closeWindow();
        }
    }
}
