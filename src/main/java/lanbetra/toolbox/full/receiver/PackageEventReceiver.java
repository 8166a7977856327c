/*
 * Logs each package broadcast it gets, with the action and the intent's data string, and does
 * nothing else.
 */
package lanbetra.toolbox.full.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by App for PACKAGE_ADDED and PACKAGE_REMOVED (API 26 and up). It only logs the
 * package; the clean-up after a removal is done by App.PackageRemovedReceiver.
 */
public class PackageEventReceiver extends BroadcastReceiver {
    private static final String TAG = "PackageEventReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The data string is the intent's package URI, so the log shows it in "package:" form, not
        // as the bare name.
        String pkg = intent.getDataString();
        Log.i(TAG, "package event " + intent.getAction() + " " + pkg);
    }
}
