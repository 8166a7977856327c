/*
 * Turns each battery broadcast into a percent, a whole level and a charge step, all stored on App
 * so other code can read the latest state later. Intents with any other action are ignored.
 */
package lanbetra.toolbox.full;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Receives the sticky BATTERY_CHANGED broadcast and writes the battery state into the App fields
 * that the charge receiver, the smart-charge dialog and TemperatureUtils read.
 * chargeStep: 0 when not plugged in, 1 to 4 by quarters of the level while charging, 5 when full.
 */
class BatteryChangedReceiver extends BroadcastReceiver {

    final App app;

    BatteryChangedReceiver(App app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // A missing or zero scale would divide by zero below, so 100 is assumed.
        if (scale <= 0) {
            scale = 100;
        }
        app.batteryScale = scale;
        // Float division keeps the fraction: 150 of a scale of 200 gives 75.0, and the cast below
        // cuts it to 75.
        app.batteryPercent = level * 100f / scale;
        app.currentLevel = (int) app.batteryPercent;

        if (plugged == 0) {
            app.chargeStep = 0;
        } else if (status == BatteryManager.BATTERY_STATUS_FULL || app.currentLevel >= 100) {
            app.chargeStep = 5;
        } else {
            // Example: level 73 of 100 gives 73 / 25 + 1 = 3, and 99 gives 4; 100 is caught by the
            // branch above as 5.
            app.chargeStep = app.currentLevel / 25 + 1;
        }
    }
}
