/*
 * Back-button handler that finishes GiftBoxAdActivity without touching AppMonitor, unlike the
 * report listeners.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class GiftBoxBackClickListener implements View.OnClickListener{
	final GiftBoxAdActivity activity;

	public GiftBoxBackClickListener(GiftBoxAdActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
