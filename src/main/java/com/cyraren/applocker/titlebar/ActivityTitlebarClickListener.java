/*
 * The click handler BaseTitlebarActivity attaches to its title-bar views. The pro action layout
 * calls onTitlebarActionClick, and the back icon calls closeActivity. Every other id, including
 * layout_action_back, is ignored.
 */
package com.cyraren.applocker.titlebar;

import android.view.View;

import com.cyraren.applocker.R;

class ActivityTitlebarClickListener implements View.OnClickListener {
	final BaseTitlebarActivity activity;
	ActivityTitlebarClickListener(BaseTitlebarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.layout_action_pro) {
			activity.onTitlebarActionClick(v);
		} else if(v.getId() == R.id.iv_action_back) {
			activity.closeActivity();
		}
	}
}
