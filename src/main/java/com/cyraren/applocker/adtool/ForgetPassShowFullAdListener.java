/*
 * Click handler that delegates to the activity's showFullAdExit, which decides what happens on
 * exit.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class ForgetPassShowFullAdListener implements View.OnClickListener{
	final ForgetPassSplashActivity activity;

	public ForgetPassShowFullAdListener(ForgetPassSplashActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.showFullAdExit();
	}
}
