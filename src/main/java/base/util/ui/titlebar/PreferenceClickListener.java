/*
 * Routes title-bar clicks on a preference activity by view id: the action area forwards the
 * clicked view to the activity's handler, and the back icon finishes the activity.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.res.IdRes;

class PreferenceClickListener implements View.OnClickListener {

    final BaseTitlebarPreferenceActivity activity;

    PreferenceClickListener(BaseTitlebarPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks from views with any other id do nothing.
        if (view.getId() == IdRes.titlebar_action_ll) {
            activity.onTitlebarActionClick(view);
        } else if (view.getId() == IdRes.titlebar_back_iv) {
            activity.finish();
        }
    }
}
