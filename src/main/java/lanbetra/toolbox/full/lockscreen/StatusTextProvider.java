/*
 * Maps a BatteryManager status to a localized label. Charging and full get their own strings,
 * while discharging, not charging and every other value share the discharging string.
 */
package lanbetra.toolbox.full.lockscreen;

import android.content.Context;
import android.os.BatteryManager;

import lanbetra.toolbox.full.R;

public class StatusTextProvider {

    public static String getStatusText(Context ctx, int status) {
        int res = R.string.status_discharging;
        // Case order does not affect matching in a switch, so the full case still matches even
        // though it follows default.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                res = R.string.status_charging;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            default:
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                res = R.string.status_full;
                break;
        }
        return ctx.getString(res);
    }

}
