/*
 * Click handler that opens MainPageActivity through the application context and finishes the
 * current activity.
 */
package com.cyraren.applocker.activity;

import android.view.View;

import base.util.intent.IntentUtils;

class AppListMainPageClickListener implements View.OnClickListener {
	final private AppListFragmentActivity activity;

	AppListMainPageClickListener(AppListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// If this launch throws, finish is skipped and the activity stays open; the error is
			// only printed.
			IntentUtils.startActivity(activity.getApplicationContext(), MainPageActivity.class);
			activity.finish();
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
	}
}
