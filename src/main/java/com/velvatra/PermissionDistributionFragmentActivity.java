/*
 * On creation, when mType is 2, the API level is 23 or later and storage write permission is
 * missing, either opens a permissions guide or requests permissions, then finishes. Subclasses
 * must set mType before super.onCreate, because the field defaults to 0.
 */
package com.velvatra;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.velvatra.util.PermissionRequest;

public abstract class PermissionDistributionFragmentActivity extends DistributionLibraryFragmentActivity {
    private static final String TAG = "PermissionDistributionFragmentActivity";
    protected boolean isExit = false;
    protected int mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mType == 2) {
            if (Build.VERSION.SDK_INT >= 23 && !PermissionRequest.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                isExit = false;
                // The platform returns false here before the first request or after the user chose
                // not to be asked again, so the guide screen is shown; otherwise permissions are
                // requested directly.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(this, PermissionsGuideActivity.class);
                    intent.putExtra("type", mType);
                    this.startActivity(intent);
                } else {
                    PermissionRequest.requestPermissions(this, PermissionRequest.permissions, mType);
                }
                // isExit becomes true only when this check finishes the activity.
                isExit = true;
                finish();
            }
        }
    }
}
