/*
 * Close-button handler that finishes GiftBoxAdActivity; no state is cleared before finishing.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class GiftBoxCloseListener implements View.OnClickListener{
	final GiftBoxAdActivity activity;

	public GiftBoxCloseListener(GiftBoxAdActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
