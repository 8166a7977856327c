/*
 * Routes title-bar clicks, by view id, to the hooks of BaseTitlebarFragmentActivity. For the three
 * back-style ids (back layout, back icon and title text) it first calls onTitlebarBackClick and
 * continues only if that returns true. The back layout then finishes the activity directly, while
 * the back icon and the title go through onTitlebarViewBackClick. The ad, action and menu ids call
 * their own hooks, and unmatched ids do nothing.
 */
package com.cyraren.applocker.titlebar;

import android.view.View;

import com.cyraren.applocker.R;

class FragmentTitlebarClickListener implements View.OnClickListener {
	final BaseTitlebarFragmentActivity activity;
	FragmentTitlebarClickListener(BaseTitlebarFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.layout_action_pro) {
			activity.onTitlebarActionClick(v);
		} else if(v.getId() == R.id.layout_action_back) {
			if(activity.onTitlebarBackClick(v)) {
				activity.finish();
			}
		} else if(v.getId() == R.id.iv_action_back) {
			if(activity.onTitlebarBackClick(v)) {
				activity.onTitlebarViewBackClick(v);
			}
		} else if(v.getId() == R.id.tv_title) {
			if(activity.onTitlebarBackClick(v)) {
				activity.onTitlebarViewBackClick(v);
			}
		} else if(v.getId() == R.id.layout_title_ad) {
			activity.onTitlebarViewAdClick(v);
		} else if(v.getId() == R.id.layout_titlebar_action) {
			activity.onTitlebarViewActionClick(v);
		} else if(v.getId() == R.id.iv_action_menu) {
			activity.onTitlebarViewMenuClick(v);
		}
	}

	
}
