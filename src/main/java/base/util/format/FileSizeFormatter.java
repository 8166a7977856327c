/*
 * Turns byte counts into display text: formatSizeShort picks a unit label, formatNumber scales the
 * same count to a number, and formatSizeFull joins the two. Both divide by 1024 each time the
 * value exceeds 900, at most five times, so the number matches the unit chosen for it; formatDate
 * is a separate date helper.
 */
package base.util.format;

import android.content.Context;
import android.text.format.Formatter;

import lanbetra.toolbox.full.baseresources.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileSizeFormatter {
    public static String formatSize(Context ctx, long size) {
        return Formatter.formatFileSize(ctx, size);
    }

    public static String formatSizeFull(Context ctx, long size) {
        // No space goes between number and unit, and a null context makes both parts empty, giving
        // "". oneDecimalAfter10 is false here, so values under 100 get two decimals.
        return formatNumber(ctx, size, false) + formatSizeShort(ctx, size);
    }

    public static String formatSizeShort(Context ctx, long size) {
        if (ctx == null) {
            return "";
        }
        final float scaleFactor = 900; // threshold for moving to the next unit
        float s = size;
        int resId = R.string.byteShort;
        // Each step moves up one unit once the value passes 900, not 1024: 1000 bytes becomes
        // about 0.98 with the kilobyte label, while 900 bytes stays in bytes. After the fifth step
        // the value stays in petabytes however large it is.
        if (s > scaleFactor) {
            resId = R.string.kilobyteShort;
            s = s / 1024;
        }
        if (s > scaleFactor) {
            resId = R.string.megabyteShort;
            s = s / 1024;
        }
        if (s > scaleFactor) {
            resId = R.string.gigabyteShort;
            s = s / 1024;
        }
        if (s > scaleFactor) {
            resId = R.string.terabyteShort;
            s = s / 1024;
        }
        if (s > scaleFactor) {
            resId = R.string.petabyteShort;
            s = s / 1024;
        }
        return ctx.getString(resId);
    }

    public static String formatDate(long time, String format) {
        // The pattern is parsed on every call and uses the default locale and time zone; an
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    public static String formatNumber(Context ctx, long size, boolean banner, boolean oneDecimalAfter10) {
        if (ctx == null) {
            return "";
        }
        final float scaleFactor = 900; // threshold for moving to the next unit
        float s = size;
        if (s > scaleFactor) {
            s = s / 1024;
        }
        if (s > scaleFactor) {
            s = s / 1024;
        }
        if (s > scaleFactor) {
            s = s / 1024;
        }
        if (s > scaleFactor) {
            s = s / 1024;
        }
        if (s > scaleFactor) {
            s = s / 1024;
        }
        // banner overrides the range rules below and yields one decimal for every value.
        if (banner) {
            return String.format("%.1f", s);
        }
        // Decimals depend on the scaled value: under 1 gets two, 100 and above gets none, and
        // between 1 and 100 oneDecimalAfter10 chooses. For 5000 bytes s is about 4.88, giving
        // "4.9" when true and "4.88" when false; String.format uses the default locale, so the
        // separator may be a comma.
        if (s < 1) {
            return String.format("%.2f", s);
        } else if (s < 10) {
            if (oneDecimalAfter10) {
                return String.format("%.1f", s);
            } else {
                return String.format("%.2f", s);
            }
        } else if (s < 100) {
            if (oneDecimalAfter10) {
                return String.format("%.0f", s);
            } else {
                return String.format("%.2f", s);
            }
        } else {
            return String.format("%.0f", s);
        }
    }

    public static String formatNumber(Context ctx, long size, boolean oneDecimalAfter10) {
        if (ctx == null) {
            return "";
        }
        final float scaleFactor = 900; // threshold for moving to the next unit
        float s = size;
        if (s > scaleFactor) {
            s = s / 1024;
        }
        if (s > scaleFactor) {
            s = s / 1024;
        }
        if (s > scaleFactor) {
            s = s / 1024;
        }
        if (s > scaleFactor) {
            s = s / 1024;
        }
        if (s > scaleFactor) {
            s = s / 1024;
        }
        if (s < 1) {
            return String.format("%.2f", s);
        } else if (s < 10) {
            if (oneDecimalAfter10) {
                return String.format("%.1f", s);
            } else {
                return String.format("%.2f", s);
            }
        } else if (s < 100) {
            if (oneDecimalAfter10) {
                return String.format("%.0f", s);
            } else {
                return String.format("%.2f", s);
            }
        } else {
            return String.format("%.0f", s);
        }
    }
}
