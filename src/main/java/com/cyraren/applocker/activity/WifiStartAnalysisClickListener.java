/*
 * Click handler for the Wi-Fi start dialog. The analysis button opens WifiAnalysisActivity and
 * tries a full-screen ad; the close button opens the same activity without the ad. Both then
 * finish the dialog activity.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.view.View;

import com.cyraren.applocker.R;
import com.cyraren.applocker.wifi.WifiAnalysisActivity;

import lanbetra.luckad.ad.FullScreenAdManager;

class WifiStartAnalysisClickListener implements View.OnClickListener {
	final WifiStartActivity activity;

	WifiStartAnalysisClickListener (WifiStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Taps on the dialog root are consumed here, so they neither start nor finish anything.
		if(R.id.wifi_dialog_box_root == view.getId())
			return;
		if(R.id.dialog_analysis == view.getId()) {
			try {
				Intent nowStartIntent = new Intent(activity, WifiAnalysisActivity.class);
				activity.startActivity(nowStartIntent);
				// An ad that reports itself shown is dismissed right away on the same activity; a
				// false return skips the dismiss.
				if(FullScreenAdManager.getInstance().tryShowFullAd(activity.getActivity()))
					FullScreenAdManager.getInstance().dismissFullAd(activity.getActivity());
			} catch (Throwable ignored) {
				ignored.printStackTrace();
			}
			// Finishes even if the start or the ad calls threw.
			activity.finishActivity();
		} else if(R.id.dialog_close == view.getId()) {
			try {
				Intent cancelIntent = new Intent(activity, WifiAnalysisActivity.class);
				activity.startActivity(cancelIntent);
			} catch (Throwable ignored) {
				ignored.printStackTrace();
			}
			// Finishes even if the start threw.
			activity.finishActivity();
		}
	}
}
