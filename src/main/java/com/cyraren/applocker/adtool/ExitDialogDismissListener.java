/*
 * Cancel-button handler for the exit dialog: it dismisses only the dialog and leaves the activity
 * open, unlike ExitDialogConfirmListener.
 */
package com.cyraren.applocker.adtool;

import android.app.AlertDialog;
import android.view.View;

class ExitDialogDismissListener implements View.OnClickListener {
	final ForgetPassSplashActivity activity;
	final AlertDialog dialog;

	public ExitDialogDismissListener(ForgetPassSplashActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
