package com.cyraren.applocker.track;

import android.os.Bundle;
import android.view.View;

import com.cyraren.applocker.fragment.BaseFragment;

/**
 * Base Fragment with a tracking switch.
 * 
 */
public abstract class BaseTrackFragment extends BaseFragment implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// Base click handling does nothing beyond the tracking check.
		if (!isTrackEnabled()) {
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super runs first, so fragment setup completes even when tracking is off.
		super.onCreate(savedInstanceState);
		if (!isTrackEnabled()) {
			return;
		}
	}

	/**
	 * Return if this fragment supports tracking.
	 * 
	 * @return boolean value.
	 */
	public boolean isTrackEnabled() {
		// Tracking defaults to on; subclasses override to turn it off.
		return true;
	}
}
