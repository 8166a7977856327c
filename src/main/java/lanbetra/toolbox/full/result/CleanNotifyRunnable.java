/*
 * Action attached to the clean result row. It moves the junk notify state from 0 to 1, leaves any
 * other state as it is, then marks the row actionable and logs an event.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventLogger;
import base.util.PrefUtils;

/**
 * 清理通知任务
 */
final class CleanNotifyRunnable implements Runnable {

    final Context context;
    final ResultItem item;

    CleanNotifyRunnable(Context ctx, ResultItem resultItem) {
        this.context = ctx;
        this.item = resultItem;
    }

    public void run() {
        if (PrefUtils.getJunkNotifyState(context) == 0) {
            PrefUtils.setJunkNotifyState(context, 1);
        }
        this.item.setActionable(true);
        EventLogger.logEvent(context, "V1_Clean_Result_Junknotif");
    }
}
