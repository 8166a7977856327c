/*
 * Cancel listener for ScreenOffOutTimeActivity. It writes no preference and only finishes the
 * activity, so the position last saved by the item listener stays in place.
 */
package com.cyraren.applocker.activity;

import android.view.View;

class ScreenOffCancelListener implements View.OnClickListener {
	final ScreenOffOutTimeActivity activity;
	
	ScreenOffCancelListener(ScreenOffOutTimeActivity screenoffouttimeactivity) {
		this.activity = screenoffouttimeactivity;
	}
	
	@Override
	public void onClick(View view) {
		int index = this.activity.prefs.getInt("screenoff_outtime_position", -1);
		this.activity.finish();
	}
}
