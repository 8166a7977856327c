/*
 * Click handler for the install prompt. A tap on the tip area does nothing; install records the
 * package in the app cache and closes; cancel just closes.
 */
package com.cyraren.applocker.activity;

import android.view.View;

import com.cyraren.applocker.R;
import com.cyraren.applocker.appinfo.AppInfo;
import com.cyraren.applocker.cache.AppCache;

class InstallAppClickListener implements View.OnClickListener {
	final private InstallAppActivity activity;
	InstallAppClickListener(InstallAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Checked first, so taps on the tip container never close the screen.
		if(R.id.rlTip == view.getId())
			return;
		if(R.id.btnInstall == view.getId()) {
			activity.onInstallComplete();
			try {
				AppCache appCache = AppCache.getInstance(activity.getApplicationContext());
				AppInfo info = new AppInfo();
				// The new record starts with one use and the current time, with the package name
				// stored in iconName.
				info.usageCount = 1;
				info.lastUsed = System.currentTimeMillis();
				info.iconName = activity.packageName;
				appCache.appDao.insert(info);
			} catch (Throwable ignored) {
				ignored.printStackTrace();
			}
			// Closes even if building or inserting the record threw.
			activity.finishSafely();
		} else if(R.id.btnCancel == view.getId()) {
			activity.finishSafely();
		}
	}
}
