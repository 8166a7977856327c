/*
 * Opens the unlock screen that matches the saved lock style. A stored password_stytle_position of
 * 0 opens MainActivity. Any other value, or 1 when unset, opens LockPatternActivity.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.view.View;

/**
 * 主页面点击监听器
 */
class MainPageLockClickListener implements View.OnClickListener {
	final MainPageActivity activity;

	MainPageLockClickListener(final MainPageActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {

		try {
			int passwordPosition = activity.sharedPreferences.getInt(
					"password_stytle_position", 1);
			if (passwordPosition == 0) {
				activity.startActivity(new Intent(activity, MainActivity.class));
			} else {
				activity.startActivity(new Intent(activity,
						LockPatternActivity.class));
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
