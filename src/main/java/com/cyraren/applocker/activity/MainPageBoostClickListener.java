/*
 * Click handler for the main page boost entry. It asks the CoolingManager singleton to showResult,
 * then logs "main_page_boost". A Throwable stops the rest and is only printed, and the printing
 * itself is guarded.
 */
package com.cyraren.applocker.activity;

import android.view.View;

import app.analytics.EventLogger;
import lanbetra.toolbox.full.boost.CoolingManager;

class MainPageBoostClickListener implements View.OnClickListener {
	
    final MainPageActivity activity;
	
	MainPageBoostClickListener( final MainPageActivity _activity ) {
		
		activity = _activity;
	}
	
	@Override
	public void onClick(final View v) {
		
		try {
			CoolingManager.getInstance(activity.getApplicationContext()).showResult();
			EventLogger.logEvent(activity.getApplicationContext(), "main_page_boost");
		} catch (Throwable e) {
			try {
				e.printStackTrace();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
