/*
 * Reacts to package installs and removals. register subscribes this instance at runtime to
 * PACKAGE_ADDED and PACKAGE_REMOVED on the "package" data scheme, and unregister undoes that. A
 * fresh install opens InstallAppActivity with the package name. A removal deletes the package from
 * the AppCache DAO and clears its "_locked" flag. A replace starts PrivacyService below API 26.
 * Broadcasts marked as replacing are skipped entirely.
 */
package com.cyraren.applocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.cyraren.applocker.activity.InstallAppActivity;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.function.unblockwindow.ActivityStarter;
import com.cyraren.applocker.service.PrivacyService;

public class InstallRecevier extends BroadcastReceiver {
    private boolean mIsRegistered = false;

    public void register(Context context) {
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            // Package broadcasts carry the package name as a "package:" URI, so without this
            // scheme the filter would match none of them.
            filter.addDataScheme("package");
            context.registerReceiver(this, filter);
            mIsRegistered = true;
        }
    }

    public void unregister(Context context) {
        if (context != null) {
            context.unregisterReceiver(this);
            mIsRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips the add and remove pair sent during an app update, so an update neither opens the
        // install screen nor drops the app's lock record.
        if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                Uri uri = intent.getData();
                if (uri != null) {
                    try {
                        // For a URI like package:com.example.app, the scheme-specific part is
                        // com.example.app.
                        String apkName = uri.getSchemeSpecificPart();
                        Bundle bundle = new Bundle();
                        bundle.putString("PKG_NAME", apkName);
                        ActivityStarter.startWithExtras(context, InstallAppActivity.class, bundle);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } else if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                Uri uri = intent.getData();
                if (uri != null) {
                    try {
                        Log.e("InstallRecevier", "onReceive: ACTION_PACKAGE_REMOVED --" + uri.getSchemeSpecificPart());
                        String packageName = uri.getSchemeSpecificPart();
                        // The database row is removed first, then <package>_locked = false is
                        // written to the app's main preferences. Any failure is printed and
                        // swallowed so the receiver does not crash.
                        AppCache.getInstance(context.getApplicationContext()).appDao.delete(packageName);
                        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
                        prefs.edit().putBoolean(packageName + "_locked", false).commit();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } else if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
                try {
                    String apkName = intent.getData().getSchemeSpecificPart();
                    Log.e("InstallRecevier", "onReceive: ACTION_PACKAGE_REPLACED --" + apkName);
                    Intent intentService = new Intent();
                    intentService.setClass(context, PrivacyService.class);
                    // From API 26 the service is not started here, because the platform forbids
                    // startService from the background there.
                    if (Build.VERSION.SDK_INT < 26) {
                        context.startService(intentService);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }
}
