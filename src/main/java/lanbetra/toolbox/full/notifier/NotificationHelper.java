/*
 * show builds one notification per call. On API 26 and later it first registers the channel, then
 * builds an activity PendingIntent keyed by the id and posts under that same id, so reusing an id
 * replaces both the earlier notification and its intent.
 */
package lanbetra.toolbox.full.notifier;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import lanbetra.toolbox.full.R;

/**
 * Posts the tool notifications (junk over threshold, RAM high, CPU hot). A tap opens the given
 * activity; the tag is shown as the notification's sub text.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "toolbox_notifier";
    private static NotificationHelper instance;
    /**
     * The application context, so the singleton does not hold on to an activity.
     */
    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public void show(int id, String title, String summary, String tag, Class cls) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no notification manager available, nothing is posted.
        if (nm == null) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            // Called on every show. Creating a channel that already exists with the same ID does
            // not create a second one.
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, cls);
        // NEW_TASK is needed because the activity is started from the application context, outside
        // any activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id as request code keeps the intents for different notifications apart.
        // FLAG_UPDATE_CURRENT refreshes an existing one, and FLAG_IMMUTABLE is required on recent
        // Android versions.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(summary)
                .setSubText(tag)
                .setAutoCancel(true)
                .setContentIntent(pi);
        nm.notify(id, builder.build());
    }
}
