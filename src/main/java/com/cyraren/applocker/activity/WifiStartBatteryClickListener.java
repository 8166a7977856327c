/*
 * Click handler for the Wi-Fi start dialog. The analysis button opens BatteryActivity, the close
 * button only finishes, and taps on the dialog root are ignored.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.view.View;

import com.cyraren.applocker.R;
import com.cyraren.applocker.battery.BatteryActivity;

class WifiStartBatteryClickListener implements View.OnClickListener {
	final WifiStartActivity activity;

	WifiStartBatteryClickListener (WifiStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(R.id.wifi_dialog_box_root == view.getId())
			return;
		if(R.id.dialog_analysis == view.getId()) {
			try {
				Intent nowStartIntent = new Intent(activity, BatteryActivity.class);
				activity.startActivity(nowStartIntent);
			} catch (Throwable ignored) {
				ignored.printStackTrace();
			}
			// Finishes even if starting BatteryActivity threw.
			activity.finishActivity();
		} else if(R.id.dialog_close == view.getId()) {
			activity.finishActivity();
		}
	}
}
