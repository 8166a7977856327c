/*
 * Click handler for the main page battery entry. It opens BatteryActivity through IntentUtils with
 * the application context, then logs "main_page_battery". A Throwable from either step is printed,
 * and the event is skipped if the start fails.
 */
package com.cyraren.applocker.activity;

import android.view.View;

import app.analytics.EventLogger;
import base.util.intent.IntentUtils;

import com.cyraren.applocker.battery.BatteryActivity;

class MainPageBatteryClickListener implements View.OnClickListener {
	
    final MainPageActivity activity;
	
	MainPageBatteryClickListener( final MainPageActivity _activity ) {
		
		activity = _activity;
	}
	
	@Override
	public void onClick(final View v) {
		
		try {
			
			IntentUtils.startActivity(activity.getApplicationContext(), BatteryActivity.class);
			EventLogger.logEvent(activity.getApplicationContext(), "main_page_battery");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
