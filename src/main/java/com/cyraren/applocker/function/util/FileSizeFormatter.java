/*
 * Formats a byte count as a number plus a localized unit string. Both helpers apply the same five
 * "above 900, divide by 1024" steps, so the printed number and the chosen unit stay in step. A
 * null context yields empty parts, so formatSize then returns a single space.
 */
package com.cyraren.applocker.function.util;

import android.content.Context;
import com.cyraren.applocker.R;

public class FileSizeFormatter {
    public static String formatSize(Context context, long size) {
        return formatNumber(context, size, false) + " " + getSizeUnit(context, size);
    }

    // Picks the unit string resource, stepping up one unit per division by 1024.
    private static String getSizeUnit(Context context, long size) {
        if (context == null) {
            return "";
        }
        int unitRes;
        float f = (float) size;
        // Example: 2,000,000 passes two steps (1953.125, then about 1.91), so the second step's
        // resource is chosen.
        if (f > 900.0f) {
            unitRes = R.string.cs_31_wifi_remote_monitor_name;
            f /= 1024.0f;
        } else {
            unitRes = R.string.file_size;
        }
        if (f > 900.0f) {
            unitRes = 2131624481;
            f /= 1024.0f;
        }
        if (f > 900.0f) {
            unitRes = R.string.widget_tap_boosted;
            f /= 1024.0f;
        }
        if (f > 900.0f) {
            unitRes = 2131624914;
            f /= 1024.0f;
        }
        // The fifth step only switches the unit, since nothing reads f afterwards.
        if (f > 900.0f) {
            unitRes = 2131624557;
        }
        return context.getString(unitRes);
    }

    private static String formatNumber(Context context, long size, boolean shortFormat) {
        if (context == null) {
            return "";
        }
        float f = (float) size;
        if (f > 900.0f) {
            f /= 1024.0f;
        }
        if (f > 900.0f) {
            f /= 1024.0f;
        }
        if (f > 900.0f) {
            f /= 1024.0f;
        }
        if (f > 900.0f) {
            f /= 1024.0f;
        }
        if (f > 900.0f) {
            f /= 1024.0f;
        }
        // Values between 900 and 1024 of a unit land here after one division; for example, 950
        // becomes 0.93 of the next unit.
        if (f < 1.0f) {
            // Without a Locale argument, String.format uses the default locale, so the decimal
            // separator can differ by device.
            return String.format("%.2f", new Object[]{Float.valueOf(f)});
        }
        if (f < 10.0f) {
            if (shortFormat) {
                return String.format("%.1f", new Object[]{Float.valueOf(f)});
            }
            return String.format("%.2f", new Object[]{Float.valueOf(f)});
        } else if (f >= 100.0f) {
            return String.format("%.0f", new Object[]{Float.valueOf(f)});
        } else {
            if (shortFormat) {
                return String.format("%.0f", new Object[]{Float.valueOf(f)});
            }
            return String.format("%.2f", new Object[]{Float.valueOf(f)});
        }
    }
}
