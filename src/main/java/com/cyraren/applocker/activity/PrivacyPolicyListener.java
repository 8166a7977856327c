package com.cyraren.applocker.activity;

import android.view.View;

import com.cyraren.applocker.R;
import base.util.launch.browser.ActivityLauncher;

class PrivacyPolicyListener implements View.OnClickListener {

	final MainPageActivity activity;

	PrivacyPolicyListener(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.openLink(
				activity.getApplicationContext(), R.string.link_privacy_policy);
	}
	
}
