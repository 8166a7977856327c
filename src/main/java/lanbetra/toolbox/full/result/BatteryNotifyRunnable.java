/*
 * Action attached to the battery result row. It stores a battery threshold of 20 only while the
 * threshold still reads -1, then marks the row actionable and logs an analytics event.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventLogger;
import base.util.PrefUtils;

/**
 * 电池通知任务
 */
final class BatteryNotifyRunnable implements Runnable {

    final Context context;
    final ResultItem item;

    BatteryNotifyRunnable(Context ctx, ResultItem resultItem) {
        this.context = ctx;
        this.item = resultItem;
    }

    public void run() {
        if (PrefUtils.getBatteryNotifyThreshold(context) == -1) {
            PrefUtils.setBatteryNotifyThreshold(context, 20);
        }
        this.item.setActionable(true);
        EventLogger.logEvent(context, "V1_Battery_Result_Batnotif");
    }
}
