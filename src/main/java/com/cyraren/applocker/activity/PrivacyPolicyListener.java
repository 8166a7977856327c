/*
 * Click handler that opens the privacy policy address held in a string resource, using the
 * application context of the main page activity passed in.
 */
package com.cyraren.applocker.activity;

import android.view.View;

import com.cyraren.applocker.R;
import base.util.intent.IntentUtils;

class PrivacyPolicyListener implements View.OnClickListener {

	final MainPageActivity activity;

	PrivacyPolicyListener(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntentUtils.openUrl(
				activity.getApplicationContext(), R.string.link_privacy_policy);
	}
	
}
