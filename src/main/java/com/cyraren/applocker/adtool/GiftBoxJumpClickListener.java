/*
 * Click handler that forwards its fixed URL to the GiftBoxAd manager's openMarketLink; the URL is
 * captured at construction, so each instance serves one target.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class GiftBoxJumpClickListener implements View.OnClickListener{
	final GiftBoxAdActivity activity;
	final lanbetra.luckad.ad.GiftBoxAd adManager;
	final String url;

	public GiftBoxJumpClickListener(GiftBoxAdActivity activity, lanbetra.luckad.ad.GiftBoxAd adManager, String url){
		this.activity = activity;
		this.adManager = adManager;
		this.url = url;
	}

	public void onClick(View v) {
		this.adManager.openMarketLink(this.url);
	}
}
