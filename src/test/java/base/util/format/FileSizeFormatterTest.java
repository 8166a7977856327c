/*
 * Pins the exact strings FileSizeFormatter makes around its unit boundaries, dividing by 1024 per
 * unit step.
 */
package base.util.format;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileSizeFormatterTest {

    /**
     * Number and unit step up together, only once the value passes 900; the decimals follow the
     * range of the number (below 1 and below 100: two, from 100: none).
     */
    @Test
    public void numberAndUnitSwitchAbove900() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("900B", FileSizeFormatter.formatSizeFull(c, 900));
        // 950 is over 900, so it becomes 950 / 1024 = 0.9277, below 1, shown as 0.93KB.
        assertEquals("0.93KB", FileSizeFormatter.formatSizeFull(c, 950));
        assertEquals("5.00KB", FileSizeFormatter.formatSizeFull(c, 5 * 1024));
        // 15872 / 1024 = 15.5, below 100, so it keeps two decimals.
        assertEquals("15.50KB", FileSizeFormatter.formatSizeFull(c, 15872));
        // 900 KB is not over 900, so it stays in KB, and from 100 up it has no decimals.
        assertEquals("900KB", FileSizeFormatter.formatSizeFull(c, 900 * 1024));
        // 1536000 / 1024 = 1500 KB, which is over 900. Then 1500 / 1024 = 1.4648, shown as 1.46MB.
        assertEquals("1.46MB", FileSizeFormatter.formatSizeFull(c, 1536000));
        assertEquals("1.50GB", FileSizeFormatter.formatSizeFull(c, 3L * 512 * 1024 * 1024));
        // petabyte is the last unit
        assertEquals("5000PB", FileSizeFormatter.formatSizeFull(c, 5000L << 50));
        // A null context gives an empty string instead of an exception.
        assertEquals("", FileSizeFormatter.formatSizeShort(null, 950));
        assertEquals("", FileSizeFormatter.formatNumber(null, 950, false));
    }
}
