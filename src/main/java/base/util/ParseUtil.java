/*
 * Wraps the standard parsers so a null, blank or malformed string yields 0; a real 0 and a failure
 * look the same to the caller.
 */
package base.util;

import java.text.SimpleDateFormat;

/**
 * Number and date parsing that gives 0 for a missing or malformed value.
 */
public class ParseUtil {

    public static int parseInt(String value) {
        try {
            // trim lets " 42 " parse as 42; a null value throws NullPointerException, which is
            // caught below.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Milliseconds of the date in the given pattern, e.g. "2015/03/01" with "yyyy/MM/dd".
     */
    public static long parseTime(String value, String pattern) {
        try {
            // The pattern is read with the default locale and time zone, and SimpleDateFormat is
            // lenient by default.
            return new SimpleDateFormat(pattern).parse(value).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }
}
