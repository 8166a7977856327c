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
	public void b(MaterialDialog dialog) {
		super.b(dialog);
		activity.mUpdateDialog.dismiss();
	}

	@Override
	public void d(MaterialDialog dialog) {
		super.d(dialog);
		try {
			String url = "https://play.google."
					+ "com/store/apps/details?id="
					+ BaseApplication.a().getPackageName();
			// openUrl is the fallback when openInPlayStore returns false; errors are swallowed and
			// the activity still finishes.
			if (!IntentUtils.openInPlayStore(BaseApplication.a(), url)) {
				IntentUtils.openUrl(BaseApplication.a(), url);
			}
		} catch (Exception ignored) { }
		activity.finish();
	}
}
