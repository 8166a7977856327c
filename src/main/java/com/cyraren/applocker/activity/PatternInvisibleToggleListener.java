/*
 * Click listener that flips the "pattern_invisible" flag in SecurityissueActivity's preferences
 * and sets that activity's toggle icon to match. A missing key counts as false, so the first click
 * turns the flag on.
 */
package com.cyraren.applocker.activity;

import android.view.View;

import com.cyraren.applocker.R;

class PatternInvisibleToggleListener implements View.OnClickListener {
	final SecurityissueActivity activity;
	
	PatternInvisibleToggleListener(SecurityissueActivity securityissueactivity) {
		activity = securityissueactivity;
	}
	
	@Override
	public void onClick(View v) {
		if(this.activity.preferences.getBoolean("pattern_invisible", false)) {
			this.activity.patternInvisibleIcon.setImageResource(R.drawable.toggle_off);
			// commit writes synchronously, so the new value is stored before onClick returns.
			// initViews reads the same key to draw the icon.
			this.activity.preferences.edit().putBoolean("pattern_invisible", false).commit();
		} else {
			this.activity.patternInvisibleIcon.setImageResource(R.drawable.toggle_on);
			this.activity.preferences.edit().putBoolean("pattern_invisible", true).commit();
		}
		
	}
}
