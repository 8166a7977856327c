/*
 * Click listener that answers any click on its view by calling onBackPressed on the activity it
 * was built with.
 */
package lanbetra.toolbox.full.quietnotification_plugin;

import android.view.View;

import base.util.ui.activity.BaseActivity;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
