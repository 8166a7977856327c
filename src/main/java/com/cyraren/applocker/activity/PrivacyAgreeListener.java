/*
 * Handles the agree button of a dialog shown over MainPageActivity: it stores false under
 * IS_SHOW_PRIVACY_DLG in the app config, has the activity build its view with initView, then
 * dismisses the dialog.
 */
package com.cyraren.applocker.activity;

import android.app.AlertDialog;
import android.view.View;

import base.android.BaseApplication;

class PrivacyAgreeListener implements View.OnClickListener {
	final MainPageActivity activity;
	final AlertDialog dialog;

	PrivacyAgreeListener(MainPageActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		BaseApplication.getConfig().putBoolean("IS_SHOW_PRIVACY_DLG", false);
		activity.initView();
		dialog.dismiss();
	}
}
