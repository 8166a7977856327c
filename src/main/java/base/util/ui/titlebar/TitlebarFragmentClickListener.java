/*
 * Dispatches title bar clicks for a BaseTitlebarFragmentActivity by view id. Back-style views
 * (titlebar_back_iv, back_iv, title_tv, ll_title_left) call onTitlebarViewBackClick only if
 * onTitlebarBackClick returns true. The ad, action and menu views go to their own hooks.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.baseresources.R;

class TitlebarFragmentClickListener implements View.OnClickListener {
	final BaseTitlebarFragmentActivity activity;

	TitlebarFragmentClickListener(BaseTitlebarFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.titlebar_action_ll) {
			activity.onTitlebarActionClick(view);
		} else if (view.getId() == R.id.titlebar_ll) {// 集合控件(无用)
			// Unlike the back views, a true result here calls finish directly, which bypasses any
			// override of onTitlebarViewBackClick.
			if (activity.onTitlebarBackClick(view)) {
				activity.finish();
			}
		} else if (view.getId() == R.id.titlebar_action_menu_ll) {// 实验室入口
			activity.onTitlebarViewMenuClick(view);
		} else if (view.getId() == R.id.titlebar_back_iv) {
			if (activity.onTitlebarBackClick(view)) {
				activity.onTitlebarViewBackClick(view);
			}
		} else if (view.getId() == R.id.back_iv) {
			if (activity.onTitlebarBackClick(view)) {
				activity.onTitlebarViewBackClick(view);
			}
		} else if (view.getId() == R.id.title_tv) {
			if (activity.onTitlebarBackClick(view)) {
				activity.onTitlebarViewBackClick(view);
			}
		} else if (view.getId() == R.id.ad_iv) {
			activity.onTitlebarViewAdClick(view);
		} else if (view.getId() == R.id.action_iv) {
			activity.onTitlebarViewActionClick(view);
		} else if (view.getId() == R.id.menu_iv) {
			activity.onTitlebarViewMenuClick(view);
		}else if (view.getId() == R.id.ll_title_left) {
			if (activity.onTitlebarBackClick(view)) {
				activity.onTitlebarViewBackClick(view);
			}
		}
	}
}
