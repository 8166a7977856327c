/*
 * Static helpers for Android runtime permissions and two stored flags. Each request path first
 * filters the given names down to those ContextCompat reports as denied, and it does nothing when
 * none remain. requestMissingPermissionsIfAny passes its filtered list to
 * requestMissingPermissions, which filters again before asking the system with request code 1.
 * startPermissionGrantActivity opens PermissionsGrantActivity instead. The flags live in
 * SettingsPrefs under deny_phone and first_run.
 */
package lanbetra.toolbox.full;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velvatra.PermissionsGrantActivity;
import com.velvatra.util.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    public static PermissionCallback callback;

    public interface PermissionCallback {
    }

    public static boolean isPhonePermissionDenied(Activity activity) {
        SettingsPrefs prefs = new SettingsPrefs(activity.getApplicationContext());
        // Reads deny_phone, which is false when it has never been written.
        return prefs.getBoolean("deny_phone", false);
    }


    /**
     * Returns true only on the very first call: the stored default is true and both branches write
     * false, so every later call returns false.
     */
    public static boolean isFirstRun(Activity activity) {
        SettingsPrefs prefs = new SettingsPrefs(activity.getApplicationContext());
        if (prefs.getBoolean("first_run", true)) {
            prefs.putBoolean("first_run", false);
            return true;
        } else {
            prefs.putBoolean("first_run", false);

        }
        return false;
    }

    public static void requestMissingPermissionsIfAny(Activity activity, String[] permissions) {
        // A null or finishing activity makes the whole call a no-op, and the same guard opens the
        // other two request paths.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String permission : permissions) {
            // -1 is PackageManager.PERMISSION_DENIED, so only denied names are kept, and an empty
            // or all-granted array requests nothing.
            if (ContextCompat.checkSelfPermission(activity,
                    permission) == -1) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (listPermissionsNeeded.size() > 0) {
            requestMissingPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]));
        }
    }

    public static void startPermissionGrantActivity(Activity activity, String[] permissions, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity,
                    permission) == -1) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (listPermissionsNeeded.size() > 0) {
            // Only the type extra is passed. The filtered list decides whether the activity starts
            // but is not handed to it, and the activity starts at most once per call.
            Intent intent = new Intent(activity, PermissionsGrantActivity.class);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }

    public static boolean hasPermission(Activity activity, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(activity,
                permission) == 0;
    }

    public static void requestMissingPermissions(Activity activity, String[] permissions) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity,
                    permission) == -1) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (listPermissionsNeeded.size() > 0) {
            requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]));
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // Every request made through these helpers reaches the activity's
        // onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(activity,
                permissions, 1);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

}
