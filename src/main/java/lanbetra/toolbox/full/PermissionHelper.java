/*
 * Static helpers check Android runtime permissions against an activity and ask for the ones still
 * denied. They do this either through the platform permission dialog or by opening
 * PermissionsGrantActivity with a type code. The helpers that take an activity for a request first
 * return early when it is null or finishing. Two further methods read boolean flags through Prefs:
 * one for a stored phone denial, and one for a first-run flag that is written back as false on
 * every read.
 */
package lanbetra.toolbox.full;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velvatra.PermissionsGrantActivity;
import com.velvatra.util.Prefs;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
	/**
	 * Storage read and write permissions, kept in one array so they are checked and requested as a
	 * group.
	 */
	public static String[] STORAGE_PERMISSIONS = new String[] {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	public static String[] PHONE_PERMISSIONS = new String[]{
			Manifest.permission.READ_PHONE_STATE
	};
	public static PermissionCallback callback;

    /**
     * Narrows requiredPermissions to those currently denied and requests only that subset. If
     * every permission is already granted, or the array is empty, no dialog appears.
     */
    public static void requestMissingPermissionsIfAny(Activity context, String[] requiredPermissions) {
        if (context == null || context.isFinishing()) return;

        List<String> list = new ArrayList<>();
        for (String requiredPermission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, requiredPermission) == PackageManager.PERMISSION_DENIED) {
                list.add(requiredPermission);
            }
        }

        String[] missingPermissions = list.toArray(new String[list.size()]);
        if (missingPermissions.length > 0) {
            requestPermissions(context, missingPermissions);
        }
    }

	public static boolean shouldShowRationale(Activity context, String deniedPermission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(context, deniedPermission);
	}

	/**
	 * The request code is fixed at 1, so the activity's onRequestPermissionsResult receives 1 for
	 * every request made through this class.
	 */
	public static void requestPermissions(Activity context, String[] permissions) {
		ActivityCompat.requestPermissions(context, permissions, 1);
	}

	/**
	 * Collects the denied subset and hands it to requestMissingPermissionsIfAny, which checks each
	 * permission again before requesting.
	 */
	public static void reloadPermissions(Activity context, String[] permissions) {
		if (context == null || context.isFinishing()) return;

		final List<String> list = new ArrayList<>();
		for (String permission : permissions) {
			int state = ContextCompat.checkSelfPermission(context, permission);
			if (state == PackageManager.PERMISSION_DENIED) {
				list.add(permission);
			}
		}

		if (list.size() > 0) {
			requestMissingPermissionsIfAny(context, list.toArray(new String[]{}));
		}
	}

	/**
	 * Starts PermissionsGrantActivity only when at least one given permission is denied. The
	 * intent carries only the type extra, not the list of permissions.
	 */
	public static void openGrantPage(Activity context, String[] permissions, int type) {
		if (context == null || context.isFinishing()) return;

		final List<String> list = new ArrayList<>();
		for (String permission : permissions) {
			int state = ContextCompat.checkSelfPermission(context, permission);
			if (state == PackageManager.PERMISSION_DENIED) {
				list.add(permission);
			}
		}

		if (list.size() > 0) {
			Intent intent = new Intent(context, PermissionsGrantActivity.class);
			intent.putExtra("type", type);
			context.startActivity(intent);
		}
	}

	/**
	 * 是否拒绝穿件手机配置权限
	 * @param activity
	 * @return
	 */
    public static boolean isPhoneDenied(Activity activity) {
		// Returns the stored deny_phone flag, with false passed as the default; it does not ask
		// the system for the current permission state.
		return new Prefs(activity.getApplicationContext())
				.getBoolean("deny_phone", false);
    }

	/**
	 * 是否首次启动，并且后写后续变量为false
	 * @param context
	 * @return
	 */
	public static boolean isFirstRun(Activity context) {
		// Returns true only while first_run reads as true. Both branches then store false, so
		// later calls see false.
		Prefs config = new Prefs(context.getApplicationContext());
		if (config.getBoolean("first_run", true)) {
			config.putBoolean("first_run", false);
			return true;
		}
		config.putBoolean("first_run", false);
		return false;
	}

	/**
	 * Unlike the request helpers, this has no null or finishing check, so the activity must be
	 * non-null.
	 */
	public static boolean isGranted(Activity context, String permission) {
		int state = ContextCompat.checkSelfPermission(context, permission);
		return state == PackageManager.PERMISSION_GRANTED;
	}

	public interface PermissionCallback {


	}
}
