/*
 * Turns a byte count into a short localized size string through the platform Formatter.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.content.Context;
import android.text.format.Formatter;

public class FileSizeFormatter {
    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
