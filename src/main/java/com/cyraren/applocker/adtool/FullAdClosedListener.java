/*
 * Full-screen ad callback for FullAdActivity: closing the ad finishes the activity; leaving the
 * application does nothing.
 */
package com.cyraren.applocker.adtool;

import lanbetra.luckad.ad.FullAd;

class FullAdClosedListener implements FullAd.FullAdCallback {
	final FullAdActivity activity;

	public FullAdClosedListener(FullAdActivity activity){
		this.activity = activity;
	}
	
	public void onAdLeftApplication() {
		
	}
	
	public void onAdClosed() {
		this.activity.finish();
	}
}
