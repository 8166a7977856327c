/*
 * Service started on power connection that puts itself in the foreground and listens for screen on
 * and off broadcasts through a ChargingBoostReceiver. onCreate gets the PowerManager, calls
 * startBoostForeground and registers the receiver, and onDestroy unregisters it. Below API 18 it
 * calls startForeground directly with a cached notification. From API 26 it first calls
 * startForeground with a blank notification, and from API 18 on it binds to AssistService. When
 * that binding connects, both services go foreground under the same id and notification,
 * AssistService then leaves the foreground with removal requested, and the binding is dropped.
 */
package com.cyraren.applocker.function.charge;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.cyraren.applocker.Splash;

public class ChargingBoostService extends Service {
    /**
     * The process id serves as the notification id for every startForeground call here, so both
     * services use one id.
     */
    private final int pid = android.os.Process.myPid();
    BroadcastReceiver screenReceiver;
    private PowerManager powerManager;
    private AssistConnection connection;
    /**
     * Static, so one notification object is built once and shared by every instance in the
     * process.
     */
    private static Notification notification;

    @Override
    public void onCreate() {
        powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        startBoostForeground();
        registerScreenReceiver();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds the notification lazily; its content intent opens Splash in a new task.
     */
    private Notification getNotification() {
        if (notification == null) {
            notification = new Notification();
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
            Intent intent2 = new Intent(this, Splash.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notification.contentIntent = PendingIntent.getActivity(this, 0, intent2, 0x08000000);
        }
        return notification;
    }

    private void registerScreenReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ChargingBoostReceiver(this);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    /**
     * Between API 18 and 25 nothing goes foreground in this method; that happens only later, in
     * AssistConnection.onServiceConnected.
     */
    public void startBoostForeground() {
        if (Build.VERSION.SDK_INT < 18) {
            // Assign the process to foreground
            try {
                startForeground(pid, getNotification());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // First call startForeground with a simple notification
                startForeground(pid, new Notification());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // An existing connection is reused if a binding is still pending; onServiceConnected
        // clears the field after unbinding.
        if (connection == null) {
            connection = new AssistConnection();
        }
        bindService(new Intent(this, AssistService.class), connection, Service.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    private class AssistConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because AssistService returns its LocalBinder, which works only
            // within the same process.
            AssistService assistService = ((AssistService.LocalBinder) service).getService();
            try {
                startForeground(pid, getNotification()); // 设置前台服务
                assistService.startForeground(pid, getNotification());
                assistService.stopForeground(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unbinds right after use and clears the field, so the next startBoostForeground
            // creates a new connection.
            unbindService(connection);
            connection = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
