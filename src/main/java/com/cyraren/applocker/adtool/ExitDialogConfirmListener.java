/*
 * Confirm-button handler for the exit dialog: it dismisses the dialog first and then finishes the
 * forgot-password activity that showed it.
 */
package com.cyraren.applocker.adtool;

import android.app.AlertDialog;
import android.view.View;

class ExitDialogConfirmListener implements View.OnClickListener {
	final ForgetPassSplashActivity activity;
	final AlertDialog dialog;

	public ExitDialogConfirmListener(ForgetPassSplashActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
		this.activity.finish();
	}
}
