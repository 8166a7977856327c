/*
 * Formats epoch milliseconds with the given SimpleDateFormat pattern, building a new formatter on
 * each call that uses the default time zone and locale.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static String formatDate(long timestamp, String pattern) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
}
