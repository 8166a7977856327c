/*
 * On click, opens the app list screen and then finishes the FunctionActivityLock that owns this
 * listener.
 */
package com.cyraren.applocker;

import android.view.View;

import base.util.intent.IntentUtils;

import com.cyraren.applocker.activity.AppListFragmentActivity;

class LockAppListClickListener implements View.OnClickListener {
    final FunctionActivityLock activity;

    LockAppListClickListener(FunctionActivityLock activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // If the launch throws, finish is skipped and the current screen stays open, with the
            // error only printed.
            IntentUtils.startActivity(this.activity.getApplicationContext(), AppListFragmentActivity.class);
            this.activity.finish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
