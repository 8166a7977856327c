/*
 * Click handler that closes the forgot-password screen by finishing its activity, with no other
 * cleanup.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class ForgetPassFinishClickListener implements View.OnClickListener{
	final ForgetPassSplashActivity activity;

	public ForgetPassFinishClickListener(ForgetPassSplashActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
