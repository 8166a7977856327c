/*
 * Full-screen ad callback for the forgot-password screen: when the ad closes, the activity shows
 * its exit dialog; leaving the application does nothing.
 */
package com.cyraren.applocker.adtool;

import lanbetra.luckad.ad.FullAd;

class ForgetPassAdClosedListener implements FullAd.FullAdCallback {
	final ForgetPassSplashActivity activity;

	public ForgetPassAdClosedListener(ForgetPassSplashActivity activity){
		this.activity = activity;
	}
	
	public void onAdLeftApplication() {
		
	}
	
	public void onAdClosed() {
		this.activity.showExitDialog();
	}
}
