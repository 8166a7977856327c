package com.cyraren.applocker.track;

import android.os.Bundle;
import android.view.View;

import com.cyraren.applocker.function.base.BaseFragmentActivity;

/**
 * Base FragmentActivity with a tracking switch.
 * 
 */
public abstract class BaseTrackFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		// Base click handling does nothing beyond the tracking check.
		if (!isTrackEnabled()) {
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super runs first, so activity setup completes even when tracking is off.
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
		// Defaults to off here, unlike the other track bases; subclasses override to turn it on.
		return false;
	}
}
