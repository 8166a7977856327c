/*
 * Checks an app-op permission and opens a settings screen where the user can grant it.
 * isPermissionGranted asks checkAppOp about op 24 on KitKat and later. openPermissionSettings
 * tries a vendor screen from buildPermissionIntent and falls back to openAppDetails when no
 * activity resolves or starting fails. Hidden APIs are reached by reflection, and their errors are
 * swallowed and read as not granted or as no screen.
 */
package com.cyraren.applocker.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.List;

public class PermissionChecker {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkAppOp(Context context, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appsMan = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // checkOp(op, uid, package) is hidden, so it is found by reflection; any failure
                // lands in the empty catch and ends in false.
                Method setMode = appsMan.getClass().getDeclaredMethod(
                        "checkOp",
                        new Class<?>[]{int.class, int.class, String.class});
                // Binder.getCallingUid() returns this process's own uid when no incoming binder
                // call is being handled.
                int check = (Integer) setMode.invoke(appsMan, mode, Binder.getCallingUid(), context.getPackageName());
                if (0 == check) {
                    return true;
                }
                // On Marshmallow and later, a result of 3 counts as granted except on the two
                // manufacturers named; any other result falls through to false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && 3 == check) {
                    if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOp(context, 24);
        } else {
            // Below KitKat only that manufacturer is checked, by testing one bit of the
            // application flags; every other device returns true.
            if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                ApplicationInfo appInfo = context.getApplicationInfo();
                return (appInfo.flags & 0x8000000) == 0x8000000;
            }
        }
        return true;
    }

    public static void openPermissionSettings(Context context) {
        Intent mIntent = buildPermissionIntent(context);
        // buildPermissionIntent returns null for other manufacturers, which canHandleIntent
        // rejects, so those devices go straight to openAppDetails.
        if (!canHandleIntent(context, mIntent)) {
            openAppDetails(context);
            return;
        }
        if (context instanceof Activity) {
            try {
                Activity scm = (Activity) context;
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                scm.startActivity(mIntent);
            } catch (Exception e) {
                openAppDetails(context);
            }
        }
    }

    public static void openAppDetails(Context context) {
        try {

            Intent intent = new Intent();
            final int apiLevel = Build.VERSION.SDK_INT;
            // On API 23 and later this opens the overlay permission screen for this package, and
            // API 9 to 22 get the app details screen. Older levels get an explicit settings
            // activity whose extra key depends on whether the level is 8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getApplicationContext().getPackageName()));
            } else if (apiLevel >= 9) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
                intent.setData(uri);
            } else {
                final String appPkgName = (apiLevel == 8 ? "pkg" : "com.android.settings.ApplicationPkgName");
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra(appPkgName, context.getApplicationContext().getPackageName());
            }
            // Starts the screen only for an Activity context, and any exception is swallowed.
            if (context instanceof Activity) {
                Activity fSCMActivity = (Activity) context;
                fSCMActivity.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        if (pm != null && intent != null) {
            // True when at least one activity resolves with MATCH_DEFAULT_ONLY; a null manager,
            // null intent or empty list gives false.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static Intent buildPermissionIntent(Context context) {
        Intent permIntent = null;
        try {
            //forXiaomi
            if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                final String miuiVer = getMiuiVersion();
                // A version name of V5 gets the standard app details screen. Any other name,
                // including the literal "null" returned on failure, gets the vendor permission
                // editor component.
                if ("V5".equals(miuiVer)) {
                    permIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    permIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                } else {
                    permIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    permIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    permIntent.putExtra("extra_pkgname", context.getPackageName());
                }

            } else if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                // The second manufacturer gets an explicit component with the package as an extra;
                // any other manufacturer leaves the intent null.
                permIntent = new Intent();
                permIntent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity")
                        .putExtra("extra_pkgname", context.getPackageName());
            }
        } catch (Exception e) {
        }
        return permIntent;
    }

    public static String getMiuiVersion() {
        // Returns the string "null", not a null reference, for other manufacturers and when the
        // lookup throws.
        if (!"Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return "null";
        }
        String line = "null";
        try {
            Class<?> forName = Class.forName("android.os.SystemProperties");
            Method method = forName.getDeclaredMethod("get", String.class, String.class);
            // Calls the hidden static SystemProperties.get(key, default) by reflection; the
            // receiver argument is ignored because the method is static.
            line = (String) method.invoke(forName, "ro.miui.ui.version.name", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return line;
    }
}
