/*
 * Handles a click on a gift-box ad: it opens a store URL through the GiftBoxAd manager, finishes
 * the activity, then sends every impression URL of the ad.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

import java.util.ArrayList;

import lanbetra.luckad.ad.AdItem;
import lanbetra.luckad.ad.GiftBoxAd;

class GiftBoxCpaClickListener implements View.OnClickListener{
	final GiftBoxAdActivity activity;
	final String adType;
	final GiftBoxAd adManager;
	final String url;
	final AdItem adAd;

	public GiftBoxCpaClickListener(GiftBoxAdActivity activity, String adType, GiftBoxAd adManager, String url, AdItem adAd){
		this.activity = activity;
		this.adType = adType;
		this.adManager = adManager;
		this.url = url;
		this.adAd = adAd;
	}

	public void onClick(View v) {
		// The type match ignores case; for any type other than "cpa", the stored url is opened as
		// given and logged first.
		if(this.adType.toLowerCase().equals("cpa")){
			// For cpa ads, a null or empty url falls back to the item's link URL, and only that
			// fallback is wrapped against exceptions.
			if((this.url != null) && (!this.url.equals(""))){
				GiftBoxAd.log(GiftBoxAdActivity.TAG, "LuckAdNew P3::click url-->" + this.url);
				this.adManager.openInPlayStore(this.url);
			}else{
				try{
					this.adManager.openInPlayStore(this.adAd.getLinkUrl());
				}catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}else{
			GiftBoxAd.log(GiftBoxAdActivity.TAG, "LuckAdNew P3::click url-->" + this.url);
			this.adManager.openInPlayStore(this.url);
		}
		// finish only schedules the activity to close, so the impression loop below still runs
		// during this click.
		this.activity.finish();
		
        // A null list sends nothing; otherwise each URL is sent in list order, duplicates
        // included.
        ArrayList<String> impressionUrls = this.adAd.getImpressionUrls();
        if(impressionUrls != null){
          for(int i=0; i<impressionUrls.size(); i++){
            String murl = impressionUrls.get(i);
            this.adManager.sendImpressionUrl(murl);
          }
        }
	}
}
