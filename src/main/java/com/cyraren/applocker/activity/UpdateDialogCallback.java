/*
 * Button callback for an update dialog. Negative dismisses the activity's dialog. Positive opens
 * this app's store page, falling back to a plain URL open, and then finishes the activity.
 */
package com.cyraren.applocker.activity;

import base.android.BaseApplication;

import com.afollestad.materialdialogs.MaterialDialog;

import base.util.intent.IntentUtils;

class UpdateDialogCallback extends MaterialDialog.ButtonCallback {
	final private AppListFragmentActivity activity;

	UpdateDialogCallback(AppListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
		activity.mUpdateDialog.dismiss();
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		try {
			String url = "https://play.google."
					+ "com/store/apps/details?id="
					+ BaseApplication.getInstance().getPackageName();
			// openUrl is tried only when openInPlayStore returns false; an exception from either
			// call is swallowed.
			if (!IntentUtils.openInPlayStore(BaseApplication.getInstance(), url)) {
				IntentUtils.openUrl(BaseApplication.getInstance(), url);
			}
		} catch (Exception ignored) { }
		// Runs whether or not the store page opened.
		activity.finish();
	}
}
