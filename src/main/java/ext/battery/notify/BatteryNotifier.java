/*
 * Registers itself for battery broadcasts when constructed and decides on each update whether to
 * post the low-battery notification. onReceive turns the extras into a percentage and compares it
 * with the stored threshold. The notified flag makes one drop below the threshold produce one
 * post. show then builds and posts it. The flag lives only in this instance, so a new instance may
 * post again for the same low level.
 */
package ext.battery.notify;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.cyraren.applocker.R;

import base.util.PrefUtils;

/**
 * Low-battery reminder: watches the battery level and, once the level falls below the threshold
 * the user set (PrefUtils.getBatteryNotifyThreshold, -1 is off) while not charging, posts one
 * notification that opens the battery saver. It posts again only after the level has been back
 * above the threshold or the phone was charging.
 */
public class BatteryNotifier extends BroadcastReceiver {

    /**
     * One id for every post, so a new post replaces the shown one; it is also the PendingIntent
     * request code.
     */
    private static final int NOTIFICATION_ID = 3;
    /** The tools' notification channel (the one NotificationHelper posts to). */
    private static final String CHANNEL_ID = "toolbox_notifier";
    private static final String BATTERY_SCREEN = "com.cyraren.applocker.battery.BatteryActivity";

    private final Application app;
    private boolean notified;

    public BatteryNotifier(Application app) {
        this.app = app;
        // ACTION_BATTERY_CHANGED is sticky, so the current state reaches onReceive right after
        // registering.
        app.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // A broadcast without a level, or with a zero or negative scale, is skipped and leaves
        // notified unchanged.
        if (level < 0 || scale <= 0) {
            return;
        }
        // Integer division truncates: level 149 on scale 200 gives 74.
        int percent = level * 100 / scale;
        int threshold = PrefUtils.getBatteryNotifyThreshold(app);
        // With threshold 20: 19% unplugged posts once and 18% stays quiet; 20% or more, or
        // plugging in, clears the flag so the next fall below 20 posts again.
        if (threshold == -1 || plugged != 0 || percent >= threshold) {
            notified = false;
            return;
        }
        if (notified) {
            return;
        }
        notified = true;
        show(app.getString(R.string.hub_battery_low_title, percent + "%"),
                app.getString(R.string.hub_battery_low_summary),
                app.getString(R.string.hub_battery_low_action));
    }

    private void show(String title, String summary, String action) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        // Android 8.0 and later need a channel; creating one whose id already exists keeps the
        // existing channel.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    app.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(app, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(app);
        }
        Intent intent = new Intent().setClassName(app, BATTERY_SCREEN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required on Android 12 and later; FLAG_UPDATE_CURRENT reuses a
        // matching PendingIntent but replaces its extras.
        PendingIntent pi = PendingIntent.getActivity(app, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(summary)
                .setSubText(action)
                .setAutoCancel(true)
                .setContentIntent(pi);
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
