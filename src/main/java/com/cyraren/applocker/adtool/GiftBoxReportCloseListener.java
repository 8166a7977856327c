/*
 * Clears the last lock name held by the AppMonitor singleton, then finishes GiftBoxAdActivity;
 * GiftBoxReportDismissListener does the same.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

import com.cyraren.applocker.monitor.AppMonitor;

class GiftBoxReportCloseListener implements View.OnClickListener {
    final GiftBoxAdActivity activity;

    public GiftBoxReportCloseListener(GiftBoxAdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AppMonitor.getInstance().setLastLockName("");
        this.activity.finish();
    }
}
