/*
 * A started service that, each time it is started, posts a foreground notification under id 1220
 * (the same id PrivacyService uses), removes it at once, and stops itself.
 */
package com.cyraren.applocker.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class GrayInnerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("SERVICE", "SERVICE::enter service B!!!");
        startForeground(1220, new Notification());
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
