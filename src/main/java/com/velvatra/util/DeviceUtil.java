/*
 * Checks a fixed list of su locations to report whether the device looks rooted.
 */
package com.velvatra.util;

import java.io.File;

/**
 * Facts about the device.
 */
public class DeviceUtil {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/vendor/bin/su"
    };

    /**
     * True when an su binary is present.
     */
    public static boolean isRooted() {
        // Stops at the first path that exists; other locations are not checked.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
