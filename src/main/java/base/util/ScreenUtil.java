/*
 * Reports the screen size class as a small integer and the total size of the data partition;
 * isAdFree always answers false.
 */
package base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.StatFs;

/**
 * Device size checks: the screen size class, the size of the data partition.
 */
public class ScreenUtil {

    /**
     * 0 small, 1 normal, 2 large, 3 xlarge (undefined counts as normal).
     */
    public static int getScreenType(Context context) {
        // Masking keeps only the size bits of screenLayout; the other bits, such as long or layout
        // direction, would otherwise make every case miss.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return 0;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return 2;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return 3;
            default:
                // SCREENLAYOUT_SIZE_NORMAL and SCREENLAYOUT_SIZE_UNDEFINED both land here.
                return 1;
        }
    }

    /**
     * Total bytes of the data partition.
     */
    public static long getTotalBytes(Context context) {
        // StatFs measures the file system holding the data directory, so the total covers the
        // whole partition, not only this app's files.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getTotalBytes();
    }

    /**
     * This app has no ad-free edition, so the ad areas always show.
     */
    public static boolean isAdFree(Context context) {
        return false;
    }
}
