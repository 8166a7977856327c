/*
 * Turns a battery level and BatteryManager status into a stage stored in the shared BatteryState.
 * It then tells BatteryIndicatorViews to blink or to hold the static look for that stage.
 */
package lanbetra.toolbox.full.lockscreen;

import android.os.BatteryManager;
import android.util.Log;

public class BatteryStateController {

    BatteryIndicatorViews views;
    BatteryState state;

    BatteryStateController(BatteryState state, BatteryIndicatorViews views) {
        this.state = state;
        this.views = views;
    }

    void updateBattery(int level, int status) {
        Log.i("TASK#3206", "set "+level+", "+status);
        state.level = level;
        // Stage bands: below 80 gives 0, and 80 to 99 gives 1. Exactly 100 without a full status
        // gives 2, while 100 with a full status or any value above 100 gives 3. For example, level
        // 100 while charging gives stage 2.
        if(level < 80) {
            state.stage = 0;
        } else if(level >=80 && level < 100) {
            state.stage = 1;
        } else if(level == 100 && status != BatteryManager.BATTERY_STATUS_FULL) {
            state.stage = 2;
        } else {
            state.stage = 3;
        }
        // Every status except not-charging and discharging starts a blink, including full and
        // unrecognised values.
        if(status != BatteryManager.BATTERY_STATUS_NOT_CHARGING && status != BatteryManager.BATTERY_STATUS_DISCHARGING) {
            views.startBlinkForState(state);
        } else {
            views.stopBlinkForState(state);
        }
    }
}
