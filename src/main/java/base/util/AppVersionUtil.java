/*
 * Wraps PackageManager and StorageStatsManager lookups so callers get a plain value instead of an
 * exception. A missing package turns into false, 0, "" or null, and the launch helpers start
 * nothing when there is nothing to start. Every call asks the system afresh; nothing is cached.
 */
package base.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;

import java.io.File;

/**
 * Installed-package lookups.
 */
public class AppVersionUtil {

    public static boolean isAppInstalled(Context context, String packageName) {
        // Every exception, not only NameNotFoundException, is taken as not installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /**
     * 0 when the package is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * This app's version name, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The package's version name, or "" when it is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * null when the package is not installed.
     */
    public static ApplicationInfo getApplicationInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The app's name; "" for a null info.
     */
    public static String getAppLabel(Context context, ApplicationInfo info) {
        // A null info, such as getApplicationInfo's result for a missing package, gives "", so the
        // two calls can be chained.
        if (info == null) {
            return "";
        }
        // loadLabel returns a CharSequence; String.valueOf turns it into a String.
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    /**
     * The path of the package's installed APK, or null.
     */
    public static String getApkPath(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        // sourceDir is the base APK only; split APKs are not included.
        return info == null ? null : info.sourceDir;
    }

    /**
     * Bytes of the package's cache; 0 when the system does not tell (no usage access).
     */
    public static long getCacheSize(Context context, String packageName) {
        try {
            // StorageStatsManager exists from API 26; the query covers the default internal volume
            // and the current user only.
            StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageStats stats = ssm.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
            return stats.getCacheBytes();
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * True when the file exists.
     */
    public static boolean isAvailable(Context context, String path) {
        // A null path gives false before any File is built.
        return path != null && new File(path).exists();
    }

    /**
     * Starts the package's launcher activity; nothing happens when it has none.
     */
    public static void openPackage(Context context, String packageName) {
        // null when the package is missing or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets the start work from a non-Activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startService(Context context, Intent intent) {
        // Passes straight through, so any exception from the system reaches the caller.
        context.startService(intent);
    }

    /**
     * Opens the system's details screen of the package.
     */
    public static void openAppSettings(Context context, String packageName) {
        // The uri has the form package:<name>, which the details screen reads.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
