/*
 * Handles the "screenoff_alarm" broadcast. When the stored screen-off timeout position equals 3,
 * it sets a "screen_off_on" + package flag to true for each locked package. Locked packages come
 * from the AppCache DAO or, if that returns nothing, from comma-separated lists in LockedAppPrefs.
 * onReceive fills the context and prefs fields before calling lockScreenOffApps, which depends on
 * both.
 */
package com.cyraren.applocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.prefs.LockedAppPrefs;

import java.util.ArrayList;
import java.util.Iterator;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Reassigned on every onReceive, so it holds the context of the latest broadcast;
     * lockScreenOffApps reads it for the application context.
     */
    Context context;
    SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Both the alarm action and a position of exactly 3 must match; the default of 0 means
        // nothing happens when the setting was never saved.
        if (intent.getAction().equals("screenoff_alarm") && prefs
                .getInt("screenoff_outtime_position", 0) == 3) {
            lockScreenOffApps();
        }
    }

    private void lockScreenOffApps() {
        ArrayList<String> appListStr = (ArrayList<String>) AppCache.getInstance(context.getApplicationContext()).appDao.getLockedPackages();
        // Fallback when the database has no locked packages. Example: a user list of "a,b" writes
        // screen_off_ona and screen_off_onb, each committed as its own synchronous write.
        if (appListStr == null || appListStr.size() <= 0) {
            LockedAppPrefs preferences = LockedAppPrefs.getInstance(this.context.getApplicationContext());
            String sharedPrefsUserAppList = preferences.getString("locked_user_app_list", "");
            if (!TextUtils.isEmpty(sharedPrefsUserAppList)) {
                for (String item : sharedPrefsUserAppList.split(",")) {
                    prefs.edit().putBoolean("screen_off_on" + item, true).commit();
                }
            }

            String sharedPrefsSystemAppList = preferences.getString("locked_system_app_list", "");
            if (!TextUtils.isEmpty(sharedPrefsSystemAppList)) {
                for (String item : sharedPrefsSystemAppList.split(",")) {
                    prefs.edit().putBoolean("screen_off_on" + item, true).commit();
                }
            }

            // The package-installer key is added only on this fallback path: from API 21 the bare
            // package name is used, and below that the uninstaller activity name.
            if (Build.VERSION.SDK_INT >= 21) {
                prefs.edit().putBoolean("screen_off_on" + "com.android.packageinstaller", true).commit();
                return;
            } else {
                prefs.edit().putBoolean("screen_off_on" + "com.android.packageinstaller.UninstallerActivity", true).commit();
                return;
            }
        }

        // Main path: each package from the DAO gets its flag, and the installer key is not added
        // here.
        Iterator it = appListStr.iterator();
        while (it.hasNext()) {
            prefs.edit().putBoolean("screen_off_on" + (String) it.next(), true).commit();
        }
    }
}
