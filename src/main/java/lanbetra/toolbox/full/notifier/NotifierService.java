/*
 * For each intent, runs six cleanup commands that share one NotifierCommandListener, which stores
 * each command's byte total, then compares the summed totals with NotifierThreshold. Over the
 * threshold, it shows the junk notification and resets the remind count to 0. Under it, it books a
 * one-shot recheck eight hours later through NotifierAlarmScheduler, which raises the count. Once
 * the count reaches 2, it resets the count to 0 without scheduling.
 */
package lanbetra.toolbox.full.notifier;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import base.util.format.FileSizeFormatter;

import debug.android.log.Logger;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.command.AppCommand;
import lanbetra.toolbox.full.command.BoostCommand;
import lanbetra.toolbox.full.command.CacheCommand;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.command.JunkCommand;
import lanbetra.toolbox.full.command.ResidualCommand;
import lanbetra.toolbox.full.command.ThumbnailCleaner;

/**
 * runs the cleanup commands and shows the notifier when the junk size is over the threshold.
 */
public class NotifierService extends IntentService
{
    private static final String TAG = "NotifierService";

    public NotifierService()
    {
        // IntentService uses this name for its worker thread, and onHandleIntent runs on that
        // thread, off the main thread.
        super(TAG);
    }

    /**
     * One listener serves all six commands and tells them apart with instanceof, so each command
     * writes to its own key.
     */
    private CommandListener commandListener = new NotifierCommandListener(this);

    private void examineCommands()
    {
        Logger.log(TAG, "NW::examineCommands ");
        Context context = getAppContext();

        ResidualCommand c = new ResidualCommand(context);
        c.setListener(commandListener);
        c.execute();

        CacheCommand cc = new CacheCommand(context);
        cc.setListener(commandListener);
        cc.execute();

        ThumbnailCleaner t = new ThumbnailCleaner(context);
        t.setListener(commandListener);
        t.execute();

        BoostCommand b = new BoostCommand(context);
        b.setListener(commandListener);
        b.execute();

        AppCommand a = new AppCommand(context);
        a.setListener(commandListener);
        a.execute();

        JunkCommand j = new JunkCommand(context);
        j.setListener(commandListener);
        j.execute();

        // The check reads whatever totals the listener has stored by this point, including values
        // kept from earlier runs for any command that has not completed again.
        if (NotifierThreshold.isOverThreshold(context)) {
            showNotifier(context, NotifierThreshold.totalSize(getAppContext()));
            WidgetConfigStore store = WidgetConfigStore.getInstance(context);
            store.setRemindCount(context, 0);
            Logger.log(TAG, "NW::isDoNotify");
        } else {
            WidgetConfigStore store = WidgetConfigStore.getInstance(context);
            int RemindCount = store.getRemindCount(context);
            // Trace: count 0 schedules and becomes 1, count 1 schedules and becomes 2, and count 2
            // resets to 0 with no alarm. So at most two rechecks in a row follow a run under the
            // threshold.
            if (RemindCount < 2) {
                NotifierAlarmScheduler sche = NotifierAlarmScheduler.getInstance(context);
                // check again in eight hours
                sche.scheduleOnce(28800000L);
                Logger.log(TAG, "startAlarm");
            } else {
                store.setRemindCount(context, 0);
            }
        }
    }

    protected Context getAppContext()
    {
        return getApplicationContext();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Logger.log(TAG, "NW::onHandleIntent");
        examineCommands();
    }


    /**
     * show out-of-threshold notifier.
     */
    public static void showNotifier(Context context, long size) {
        Logger.log(TAG, "NW::showNotifier");

        String title = context.getString(R.string.warning_junk_threshold,
                FileSizeFormatter.formatSize(context,size));
        String summary = context.getString(R.string.clean_junk_now);
        String tag = context.getString(R.string.tools_cache);
        // Passes notification id 1 and AClean as the target class to NotificationHelper. The title
        // embeds the total formatted by FileSizeFormatter.
        NotificationHelper.getInstance(context).show(1, title, summary, tag, AClean.class);
    }
}
