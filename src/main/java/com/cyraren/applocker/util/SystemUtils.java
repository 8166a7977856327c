/*
 * Static helpers that check the platform version, close open system dialogs by broadcast, and test
 * whether any activity can handle an intent.
 */
package com.cyraren.applocker.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemUtils {
    public static void closeSystemDialogs(Context context) {
        if (Build.VERSION.SDK_INT >= 14) {
            try {
                // Any exception from the broadcast is caught and dropped, so callers never see a
                // failure here.
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            }catch (Exception ignore){

            }
        }
    }

    public static boolean isAndroidOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
