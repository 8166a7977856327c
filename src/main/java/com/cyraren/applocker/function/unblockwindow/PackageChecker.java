/*
 * Checks whether a package is installed by asking the package manager for its info.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;
        try {
            // A null or empty name returns false without a lookup. A lookup that throws, as it
            // does for an unknown package, also leaves the result false.
            if (!isEmpty(packageName)) {
                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                result = true;
            }
        } catch (Exception e) {
        }

        return result;
    }

    private static boolean isEmpty(String list) {
        return list == null || "".equals(list);
    }
}
