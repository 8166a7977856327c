/*
 * Each start intent is handled on IntentService's worker thread, and its contents are ignored; the
 * service stops itself once no intents are left.
 */
package com.cyraren.applocker.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

/**
 * Keep-alive service that MyBroadcastReceiver starts on a time tick when locking is on but the
 * listener service is not running: it starts PrivacyService again, which hosts the lock monitor.
 * Like KeepAliveReceiver, only before API 26, where starting a service from the background is
 * allowed.
 */
public class AppIntentService extends IntentService {

    public AppIntentService() {
        super("AppIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // From API 26 on, the intent is taken and dropped without starting anything.
        if (Build.VERSION.SDK_INT < 26) {
            Intent service = new Intent(getApplicationContext(), PrivacyService.class);
            startService(service);
        }
    }
}
