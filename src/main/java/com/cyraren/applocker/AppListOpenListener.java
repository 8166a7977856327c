/*
 * Click handler that opens AppListFragmentActivity from the application context and then finishes
 * the owning FunctionActivityLock. If the launch throws, the error is printed and finish is
 * skipped, so the lock screen stays open.
 */
package com.cyraren.applocker;

import android.view.View;

import base.util.intent.IntentUtils;

import com.cyraren.applocker.activity.AppListFragmentActivity;

class AppListOpenListener implements View.OnClickListener {

    final FunctionActivityLock lock;

    AppListOpenListener(FunctionActivityLock lock) {
        this.lock = lock;
    }

    @Override
    public void onClick(View v) {
        try {
            IntentUtils.startActivity(lock.getApplicationContext(),
                    AppListFragmentActivity.class);
            lock.finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
