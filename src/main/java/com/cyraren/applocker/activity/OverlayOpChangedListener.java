/*
 * App-ops watcher that waits until this app may draw overlays, then stops watching and opens
 * AppListFragmentActivity.
 */
package com.cyraren.applocker.activity;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

class OverlayOpChangedListener implements AppOpsManager.OnOpChangedListener {
	final private AppListFragmentActivity activity;
	final private AppOpsManager manager;

	OverlayOpChangedListener(AppListFragmentActivity activity, AppOpsManager manager) {
		this.activity = activity;
		this.manager = manager;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onOpChanged(String op, String packageName) {
		// The op argument is not read; the overlay mode is queried again for this uid and package,
		// so a change that leaves it not allowed keeps the watcher registered.
		if (manager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
				Process.myUid(), activity.getApplicationContext().getPackageName()) != AppOpsManager.MODE_ALLOWED) {
			return;
		}
		// Unregistering before the start means a later change cannot open the list activity a
		// second time.
		manager.stopWatchingMode(this);
		Intent appListFragmentActivity = new Intent(activity.getApplicationContext(), AppListFragmentActivity.class);
		activity.startActivity(appListFragmentActivity);
	}
}
