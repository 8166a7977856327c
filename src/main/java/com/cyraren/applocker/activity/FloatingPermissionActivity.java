/*
 * Shows the overlay permission guide and hands its close button to
 * FloatingPermissionCloseListener, built with this activity.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cyraren.applocker.R;

/**
 * Guide shown over the overlay ("draw over other apps") permission screen. The close button only
 * finishes it.
 */
public class FloatingPermissionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_floating_permission_guide);
		// The id must exist in activity_floating_permission_guide; otherwise findViewById returns
		// null and this call throws.
		findViewById(R.id.floating_permission_guide_close)
				.setOnClickListener(new FloatingPermissionCloseListener(this));
	}
}
