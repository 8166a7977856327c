/*
 * Click handler that finishes FloatingPermissionActivity; an exception from finish is printed
 * instead of propagating.
 */
package com.cyraren.applocker.activity;

import android.view.View;

class FloatingPermissionCloseListener implements View.OnClickListener {
	final private FloatingPermissionActivity activity;

	FloatingPermissionCloseListener(FloatingPermissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
