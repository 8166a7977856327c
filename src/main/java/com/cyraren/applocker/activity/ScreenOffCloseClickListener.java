/*
 * Finishes the ScreenOffOutTimeActivity it was constructed with whenever the attached view is
 * tapped, ending that screen.
 */
package com.cyraren.applocker.activity;

import android.view.View;

class ScreenOffCloseClickListener implements View.OnClickListener {

    final ScreenOffOutTimeActivity activity;

    ScreenOffCloseClickListener(ScreenOffOutTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefs.getInt("screenoff_outtime_position", -1);
        activity.finish();
    }

}
