/*
 * Handles the exit button of the same kind of dialog: it dismisses the dialog and then finishes
 * MainPageActivity, without writing anything to the config.
 */
package com.cyraren.applocker.activity;

import android.app.AlertDialog;
import android.view.View;

class PrivacyExitListener implements View.OnClickListener {
	final MainPageActivity activity;
	final AlertDialog dialog;

	PrivacyExitListener(MainPageActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.finish();
	}
}
