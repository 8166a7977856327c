/*
 * Click handler that opens AppListFragmentActivity from the given FunctionActivity and then
 * finishes that activity, so the list takes its place rather than stacking on top.
 */
package com.cyraren.applocker;

import android.content.Intent;
import android.view.View;

import com.cyraren.applocker.activity.AppListFragmentActivity;

class AppListClickListener implements View.OnClickListener {
    final FunctionActivity activity;

    AppListClickListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, AppListFragmentActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
