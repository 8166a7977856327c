/*
 * Routes clicks from a BaseTitlebarActivity's bar. The action area calls onTitlebarActionClick and
 * the back icon finishes the activity. Every other id, including the whole bar and the menu area,
 * is ignored.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.baseresources.R;

class TitlebarActivityClickListener implements View.OnClickListener {
	final BaseTitlebarActivity activity;

	TitlebarActivityClickListener(BaseTitlebarActivity activity) {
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
