/*
 * Click listener that opens AppListFragmentActivity from the settings screen and then finishes
 * that SecurityissueActivity, so the new screen replaces it.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.view.View;

class AppListLaunchListener implements View.OnClickListener {
    final SecurityissueActivity activity;

    AppListLaunchListener(SecurityissueActivity securityissueactivity) {
        activity = securityissueactivity;
    }

    @Override
    public void onClick(View v) {
    	try {
	        Intent intent = new Intent();
	        intent.setClass(activity, AppListFragmentActivity.class);
	        activity.startActivity(intent);
	        // Finishing after startActivity takes the settings screen off the back stack. Any
	        // Throwable from either call is only printed.
	        activity.finish();
    	}catch(Throwable e) {
    		e.printStackTrace();
    	}
    }
}
