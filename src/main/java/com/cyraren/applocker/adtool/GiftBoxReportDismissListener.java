/*
 * Clears AppMonitor's last lock name before finishing GiftBoxAdActivity, matching
 * GiftBoxReportCloseListener step for step.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

import com.cyraren.applocker.monitor.AppMonitor;

class GiftBoxReportDismissListener implements View.OnClickListener {
    final GiftBoxAdActivity activity;

    public GiftBoxReportDismissListener(GiftBoxAdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AppMonitor.getInstance().setLastLockName("");
        this.activity.finish();
    }
}
