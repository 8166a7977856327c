/*
 * Click handler that finishes FullAdActivity, behaving the same as FullAdFinishClickListener.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class FullAdDismissClickListener implements View.OnClickListener{
	final FullAdActivity activity;

	public FullAdDismissClickListener(FullAdActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
