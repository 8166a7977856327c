/*
 * Click handler that finishes GiftBoxAdActivity directly, leaving AppMonitor's last lock name
 * unchanged.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class GiftBoxFinishClickListener implements View.OnClickListener{
	final GiftBoxAdActivity activity;

	public GiftBoxFinishClickListener(GiftBoxAdActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
