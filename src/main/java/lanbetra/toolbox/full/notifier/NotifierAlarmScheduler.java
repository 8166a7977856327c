/*
 * Schedules the notifier reminder broadcast through AlarmManager, either as a repeating alarm
 * whose period comes from the stored interval index or as a one-shot alarm after a delay. Every
 * path builds the same PendingIntent, so scheduling again replaces the earlier alarm and
 * cancelAlarm removes whichever one is set. A repeating schedule records its first fire time in
 * WidgetConfigStore, while each one-shot schedule raises the remind count that NotifierService
 * reads.
 */
package lanbetra.toolbox.full.notifier;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import base.util.PrefUtils;

import java.util.Date;

public class NotifierAlarmScheduler
{
    private static NotifierAlarmScheduler instance;
    private Context context;

    /**
     * Indexed by the stored remind interval index. Entry 0 is a placeholder that
     * scheduleFromSettings skips, and index 3 gives seven days.
     */
    public final static long[] INTERVALS_MILLIS = {
            -1L,
            AlarmManager.INTERVAL_DAY,
            AlarmManager.INTERVAL_DAY * 3,
            AlarmManager.INTERVAL_DAY * 7,
            AlarmManager.INTERVAL_DAY * 15
    };

    private NotifierAlarmScheduler(Context context)
    {
        this.context = context;
    }

    /**
     * singleton.
     */
    public static NotifierAlarmScheduler getInstance(Context context)
    {
        // This is not synchronized. The Context from the first call is kept for the life of the
        // process, and Contexts passed in later calls are ignored.
        if (instance == null)
            instance = new NotifierAlarmScheduler(context);
        return instance;
    }

    private PendingIntent buildPendingIntent() {
        Intent intent = new Intent("com.cyraren.applocker_lanbetra.toolbox.full.notifier.remind");
        int requestCode = 0;
        // The same action, request code 0 and FLAG_UPDATE_CURRENT give the same PendingIntent each
        // time, which is what lets set, setRepeating and cancel act on one shared alarm.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    /**
     * reschedule alarm based on current settings.
     */
    public void scheduleFromSettings()
    {
        int selected = PrefUtils.getRemindIntervalIndex(context);
        // Index 0 schedules nothing and does not cancel an existing alarm. Other indexes must be 1
        // to 4 to stay inside INTERVALS_MILLIS.
        if (selected != 0) {
            int hourOfDay = 0;
            int minute = 0;
            int second = 0;
            scheduleRepeating(hourOfDay, minute, second, INTERVALS_MILLIS[selected]);
        }
    }


    /**
     * cancel the reminder alarm.
     */
    public void cancelAlarm() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(buildPendingIntent());
    }


    /**
     * iterative way.
     *
     * @param interval  millisecond
     */
    private void scheduleRepeating(int hourOfDay, int minute, int second, long interval) {
        long current = System.currentTimeMillis();

        // set the time
        Date date = new Date(current);
        // Moves the current date to 00:00:00 in the device's local time zone.
        date.setHours(hourOfDay);
        date.setMinutes(minute);
        date.setSeconds(second);
        long time = date.getTime();
        // The first fire is one interval after today's midnight. At 15:30 with a one-day interval,
        // the alarm first fires at the coming midnight and then every day after that.
        time = time + interval;

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time, matching the time computed above, and can wake the
        // device.
        am.setRepeating(AlarmManager.RTC_WAKEUP, time, interval, buildPendingIntent());

        // set time stamp
        WidgetConfigStore.getInstance(context).saveTimestamp(context, time);
    }

    /**
     * one time alarm.
     *
     * @param timeof delay in milliseconds from now
     */
    public void scheduleOnce(long timeof)
    {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The delay is relative to now; NotifierService passes 28800000, which fires eight hours
        // later.
        long time = System.currentTimeMillis() + timeof;
        am.set(AlarmManager.RTC_WAKEUP, time, buildPendingIntent());

        // update remind count.
        WidgetConfigStore store = WidgetConfigStore.getInstance(context);
        int count = store.getRemindCount(context);
        // The pre-increment stores the new count, so successive calls starting from 0 store 1,
        // then 2.
        store.setRemindCount(context, ++count);
    }

    /**
     * setup alarm.
     */
    public void reschedule() {
        scheduleFromSettings();
    }
}
