/*
 * Routes clicks from a BaseTitlebarPreferenceActivity's bar. titlebar_action_ll calls
 * onTitlebarActionClick and titlebar_back_iv finishes the activity. Any other id, such as the
 * whole bar or the menu area, does nothing.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.baseresources.R;

class TitlebarPreferenceClickListener implements View.OnClickListener {
	final BaseTitlebarPreferenceActivity activity;

	TitlebarPreferenceClickListener(BaseTitlebarPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.titlebar_action_ll) {
			activity.onTitlebarActionClick(view);
		} else if (view.getId() == R.id.titlebar_back_iv) {
			activity.finish();
		}
	}
}
