/*
 * Turns a byte count into a short string with a KB, MB or GB suffix, dividing by 1024 at each step
 * and showing at most two decimals.
 */
package lanbetra.toolbox.full.result;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * 大小格式化
 * 将字节数转为可读字符串，如 "12.34MB"
 */
public class SizeFormatter {

    public static String formatSize(long value) {
        String unit = "KB";
        float displayValue;

        // A step up happens at 1000 of the current unit, not at 1024. For example, 1,024,000 bytes
        // is 1000 KB, so it becomes 0.98MB. Values under 1000 bytes still show in KB, so 500 gives
        // 0.49KB.
        if (value >= 1000) {
            displayValue = (float) (value / 1024.0);
            if (displayValue >= 1000.0f) {
                displayValue /= 1024.0f;
                unit = "MB";
            }
            if (displayValue >= 1000.0f) {
                displayValue /= 1024.0f;
                unit = "GB";
            }
        } else {
            displayValue = (float) (value / 1024.0);
        }

        String pattern = "#0.00";
        // Values above 100 show no decimals, values above 10 show one, and all others show two.
        // The decimal separator is forced to '.' whatever the locale.
        if (displayValue > 100.0f) {
            pattern = "#0";
        } else if (displayValue > 10.0f) {
            pattern = "#0.0";
        }

        DecimalFormat fmt = new DecimalFormat(pattern);
        DecimalFormatSymbols symbols = fmt.getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        fmt.setDecimalFormatSymbols(symbols);

        StringBuilder sb = new StringBuilder(fmt.format(displayValue));
        sb.append(unit);
        return sb.toString().replaceAll("-", ".");
    }
}
