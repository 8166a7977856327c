/*
 * Default listener for WifiStartActivity's dialog. A tap on the root layout does nothing, the
 * analysis button opens WifiAnalysisActivity and closes the dialog, and the close icon only closes
 * it. Clicks from any other id, such as the secondary layout, are ignored.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.view.View;

import com.cyraren.applocker.R;
import com.cyraren.applocker.wifi.WifiAnalysisActivity;

class WifiStartClickListener implements View.OnClickListener {
	final WifiStartActivity activity;
	
	WifiStartClickListener(WifiStartActivity aboutactivity) {
		this.activity = aboutactivity;
	}
	@Override
	public void onClick(View v) {
		// The empty branch makes taps on the dialog background do nothing.
		if( R.id.wifi_dialog_box_root == v.getId()){

		}else if(R.id.dialog_analysis == v.getId()){
			try {
		        Intent intent1 = new Intent(this.activity, WifiAnalysisActivity.class);
		        this.activity.startActivity(intent1);
			}catch (Throwable e) {
				e.printStackTrace();
			}
	        // Runs even when launching the analysis screen threw, so the dialog closes either way.
	        this.activity.finishActivity();
		}else if(R.id.dialog_close == v.getId()){
			this.activity.finishActivity();
		}

	}

}
