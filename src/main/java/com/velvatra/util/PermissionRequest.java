/*
 * Wraps the support-library calls for checking and requesting runtime permissions, with predefined
 * permission groups and a default request code.
 */
package com.velvatra.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests for the storage and device-state permissions.
 */
public class PermissionRequest {
    /**
     * Used by the two-argument request, so the Activity's onRequestPermissionsResult receives 1
     * for those requests.
     */
    public static final int REQUEST_CODE = 1;

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] devicePermissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * The same array object as storagePermissions, so the default set covers storage only, and a
     * change to an element shows in both.
     */
    public static final String[] permissions = storagePermissions;

    public static boolean hasPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; the check covers one permission, so a group needs one
        // call per entry.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
