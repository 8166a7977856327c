/*
 * One-shot service connection used from Android 8.0 on. Once PrivacyService is bound and its
 * binder is a PrivacyBinder holding a non-null service, it starts the service in the foreground
 * with the saved intent and has the service call startForegroundWithChannel. It then unbinds, so
 * the binding lasts only through this callback.
 */
package com.cyraren.applocker.global;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import base.android.BaseApplication;

import com.cyraren.applocker.service.PrivacyBinder;
import com.cyraren.applocker.service.PrivacyService;

class PrivacyServiceConnection implements ServiceConnection {
    final MyApplication application;
    final Intent intent;
    final Context context;

    PrivacyServiceConnection(MyApplication application, Intent intent, Context context) {
        this.application = application;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof PrivacyBinder) {
            PrivacyService monitor = ((PrivacyBinder) service).getService();
            if (monitor != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    BaseApplication.getInstance().startForegroundService(intent);
                    monitor.startForegroundWithChannel();
                }
            }
        }
        // Unbinds whether or not the binder matched, so the connection is released on every
        // connect and onServiceDisconnected has nothing to clean up.
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
