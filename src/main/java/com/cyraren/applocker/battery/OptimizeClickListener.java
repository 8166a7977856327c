/*
 * Click listener that calls a(true) on the activity's optimize task when one exists; any exception
 * is printed and the click is otherwise ignored.
 */
package com.cyraren.applocker.battery;

import android.view.View;

import com.cyraren.applocker.util.BaseClickListener;

class OptimizeClickListener extends BaseClickListener {
    final BatteryActivity activity;

    OptimizeClickListener(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        try {
            if (activity.optimizeTask != null) {
                activity.optimizeTask.a(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
