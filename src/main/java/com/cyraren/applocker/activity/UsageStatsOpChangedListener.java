/*
 * App-ops watcher that checks this app's usage-stats mode again on each change. Once the mode is
 * allowed, it unsubscribes and posts the grant on the default EventBus, where any subscriber can
 * react.
 */
package com.cyraren.applocker.activity;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.os.Build;
import android.os.Process;

import com.cyraren.applocker.UsageAccessGrantedEvent;

import de.greenrobot.event.EventBus;

/**
 * Waits for usage-stats access to be allowed, then stops watching and posts
 * UsageAccessGrantedEvent.
 */
class UsageStatsOpChangedListener implements AppOpsManager.OnOpChangedListener {
	final private AppListFragmentActivity activity;
	final private AppOpsManager manager;

	UsageStatsOpChangedListener(AppListFragmentActivity activity, AppOpsManager manager) {
		this.activity = activity;
		this.manager = manager;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onOpChanged(String op, String packageName) {
		// The op argument is not read; the mode is queried again for this uid and package, so any
		// change that leaves it not allowed keeps the watcher registered.
		if (manager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
				Process.myUid(), activity.getApplicationContext().getPackageName()) != AppOpsManager.MODE_ALLOWED) {
			return;
		}
		// Stopping before posting means later changes cannot post the event again.
		manager.stopWatchingMode(this);
		EventBus.getDefault().post(new UsageAccessGrantedEvent());
	}
}
