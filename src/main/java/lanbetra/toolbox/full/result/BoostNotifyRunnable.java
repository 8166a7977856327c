/*
 * Action attached to the RAM result row. It stores a RAM threshold of 80 only while the threshold
 * still reads -1, then marks the row actionable and logs an analytics event.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventLogger;
import base.util.PrefUtils;

/**
 * 加速通知任务
 */
final class BoostNotifyRunnable implements Runnable {

    final Context context;
    final ResultItem item;

    BoostNotifyRunnable(Context ctx, ResultItem resultItem) {
        this.context = ctx;
        this.item = resultItem;
    }

    public void run() {
        if (PrefUtils.getRamNotifyThreshold(context) == -1) {
            PrefUtils.setRamNotifyThreshold(context, 80);
        }
        this.item.setActionable(true);
        EventLogger.logEvent(context, "V1_Boost_Result_RAMnotif");
    }
}
