/*
 * Turns the level and scale of a battery broadcast into a percentage and shows it on the
 * BatteryActivity's view and text, with the charging status choosing the view's look.
 */
package com.cyraren.applocker.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.cyraren.applocker.R;

/**
 * Shows the battery level of ACTION_BATTERY_CHANGED on the battery view and its text.
 */
class BatteryReceiver extends BroadcastReceiver {
    final BatteryActivity activity;

    BatteryReceiver(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        // Missing extras give level 0 and scale 100, so the view then shows 0 percent.
        int level = intent.getIntExtra(BatteryActivity.BATTERY_EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Guards the division below against a zero or negative scale.
        if (scale <= 0) {
            scale = 100;
        }
        int status = intent.getIntExtra(BatteryActivity.BATTERY_EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Integer division truncates: level 45 of scale 50 gives 90, level 2 of scale 3 gives 66.
        int percent = level * 100 / scale;
        // The view animates (charging look) only while the battery is charging.
        activity.mBatteryView.setPower(percent, status == BatteryManager.BATTERY_STATUS_CHARGING);
        activity.mBatteryDesTv.setText(context.getString(R.string.battery_level_des, percent));
    }
}
