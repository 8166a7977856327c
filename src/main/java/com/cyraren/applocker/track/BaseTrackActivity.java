package com.cyraren.applocker.track;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 
 * Base Activity with a tracking switch.
 * 
 */
public abstract class BaseTrackActivity extends Activity implements View.OnClickListener {

	/**
	 * Get Context.
	 * 
	 * @return application context.
	 */
	public Context getAppContext() {
		// Returns the application context rather than this activity, so holders of it do not keep
		// the activity alive.
		return this.getApplicationContext();
	}

	@Override
	public void onClick(View view) {
		// Base click handling does nothing beyond the tracking check; subclasses add their own
		// handling.
		if (!isTrackEnabled()) {
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super runs before the switch check, so the platform lifecycle always completes whichever
		// way isTrackEnabled answers.
		super.onCreate(savedInstanceState);
		if (!isTrackEnabled()) {
			return;
		}
	}

	/**
	 * Return if this activity supports tracking.
	 * 
	 * @return boolean value.
	 */
	public boolean isTrackEnabled() {
		// Tracking defaults to on; subclasses override to opt out.
		return true;
	}
}
