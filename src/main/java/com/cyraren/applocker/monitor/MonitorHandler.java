/*
 * Turns codes posted by AppMonitor into lock-screen actions on the handler's thread. For what 10
 * and 11 it builds an intent carrying the package and calls launchLockScreen: 10 overlays a window
 * and 11 starts an activity. For 12 it removes the digital or the pattern window, chosen by
 * password_stytle_position. 15 and any other code are ignored.
 */
package com.cyraren.applocker.monitor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.view.LockWindowManager;

class MonitorHandler extends Handler {

    /**
     * Shared monitor whose context and prefs each case reads.
     */
    final AppMonitor monitor;

    MonitorHandler(AppMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 10: {
                Intent intent = new Intent();
                String pkg = (String) msg.obj;
                AppLog.debug("AppMonitor", pkg);
                intent.putExtra("name", pkg);
                monitor.launchLockScreen(intent, monitor.context, pkg, false);
            }
            break;
            case 11:
                Intent intent = new Intent();
                String pkg = (String) msg.obj;
                AppLog.debug("AppMonitor", pkg);
                intent.putExtra("name", pkg);
                monitor.launchLockScreen(intent, monitor.context, pkg, true);

                break;
            case 15:
                break;

            case 12:
                try {
                    // Must match the choice made in launchLockScreen so that the same window type
                    // is removed; errors are only printed.
                    int pos = monitor.prefs.getInt("password_stytle_position", 1);
                    if (pos == 0) {
                        LockWindowManager.removeDigitalWindow(monitor.context.getApplicationContext(), false);
                    } else {
                        LockWindowManager.removePatternWindow(monitor.context.getApplicationContext(), false);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;

        }

    }


}
