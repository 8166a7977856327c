/*
 * Click handler that finishes FullAdActivity when its view is tapped, closing the full-ad screen.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class FullAdFinishClickListener implements View.OnClickListener{
	final FullAdActivity activity;

	public FullAdFinishClickListener(FullAdActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
