/*
 * Click handler for a native ad view that passes the URL it was built with to the GiftBoxAd
 * manager's openMarketLink; the activity reference is only held.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class GiftBoxNativeAdClickListener implements View.OnClickListener{
	final GiftBoxAdActivity activity;
	final lanbetra.luckad.ad.GiftBoxAd adManager;
	final String url;

	public GiftBoxNativeAdClickListener(GiftBoxAdActivity activity, lanbetra.luckad.ad.GiftBoxAd adManager, String url){
		this.activity = activity;
		this.adManager = adManager;
		this.url = url;
	}

	public void onClick(View v) {
		this.adManager.openMarketLink(this.url);
	}
}
