/*
 * Click handler that checks three permissions in a fixed order: usage access, overlay drawing,
 * then the one PermissionChecker tests. Each click acts only on the first one missing. Only when
 * all three pass does it open SecurityissueActivity, show an ad and finish.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.util.UsageStatsHelper;

class AppListPermissionClickListener2 implements View.OnClickListener {
	final private AppListFragmentActivity activity;

	AppListPermissionClickListener2(AppListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Usage access is checked only on API 21 and up, and overlay drawing only on API 23 and
		// up.
		if (Build.VERSION.SDK_INT >= 21 && !UsageStatsHelper.hasRecentUsageStats(activity.getApplicationContext())) {
			try {
				Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.setUsagePermissionListener();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// Runs even if opening the settings screen threw.
			activity.createView();
		} else
		if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity.getActivity().getApplicationContext())) {
			activity.setFloatWindowPermissionListener();
		} else if (!PermissionChecker.isPermissionGranted(activity.getActivity().getApplicationContext())) {
			PermissionChecker.openPermissionSettings(activity.getActivity());
			try {
				// Blocks the thread that runs the click for one second before the floating view is
				// built.
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.createViewFloating();
		} else {
			try {
				activity.startActivity(new Intent(activity.getActivity(), SecurityissueActivity.class));
				activity.showFullAd();
				activity.finish();
			} catch (Throwable ignored) {
				ignored.printStackTrace();
			}
		}
	}
}
