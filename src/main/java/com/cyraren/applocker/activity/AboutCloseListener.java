/*
 * Click listener that closes the AboutActivity it was given by calling finish on it, whichever
 * view was clicked.
 */
package com.cyraren.applocker.activity;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
	final AboutActivity activity;
	
	AboutCloseListener(AboutActivity answerlistactivity) {
		this.activity = answerlistactivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
