/*
 * Starts the system folder picker from a fragment with a fixed request code, so the fragment can
 * recognise the result; isSupported tells callers whether the API level has the picker.
 */
package base.util;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Write access to a removable SD card through the Storage Access Framework (Lollipop and later).
 * The tree the user picks comes back to the fragment's onActivityResult with request code 21.
 */
public class StorageAccess {

    /**
     * Callers compare this with the request code in onActivityResult.
     */
    public static final int REQUEST_CODE_TREE = 21;

    public static boolean isSupported() {
        // LOLLIPOP is API 21, where ACTION_OPEN_DOCUMENT_TREE first appears.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Opens the system tree picker for the fragment. A null intent opens the plain picker;
     * options go to startActivityForResult unchanged.
     */
    public static void requestAccess(Fragment fragment, Intent intent, Bundle options) {
        // A null fragment is ignored silently: no picker opens and no result comes back.
        if (fragment == null) {
            return;
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }
        fragment.startActivityForResult(intent, REQUEST_CODE_TREE, options);
    }
}
