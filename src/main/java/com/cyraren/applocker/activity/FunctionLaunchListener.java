/*
 * Click listener that opens FunctionActivity from the settings screen and finishes that
 * SecurityissueActivity, so Back from FunctionActivity does not return to settings.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.view.View;

import com.cyraren.applocker.FunctionActivity;

class FunctionLaunchListener implements View.OnClickListener {
    final SecurityissueActivity activity;

    FunctionLaunchListener(SecurityissueActivity securityissueactivity) {
        activity = securityissueactivity;
    }

    @Override
    public void onClick(View v) {
    	try {
	        Intent intent = new Intent();
	        intent.setClass(activity, FunctionActivity.class);
	        activity.startActivity(intent);
	        // Any Throwable from starting or finishing is only printed.
	        activity.finish();
    	}catch(Throwable e) {
    		e.printStackTrace();
    	}
    }
}
