/*
 * Click handler that opens FunctionActivity, shows a full-screen ad and finishes the list
 * activity, in that order.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.view.View;

import com.cyraren.applocker.FunctionActivity;

class AppListFunctionClickListener implements View.OnClickListener {
	final private AppListFragmentActivity activity;

	AppListFunctionClickListener(AppListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(activity.getActivity(), FunctionActivity.class));
			activity.showFullAd();
			// Reached only if the start and the ad call did not throw; otherwise the activity
			// stays open and the error is only printed.
			activity.finish();
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
	}
}
