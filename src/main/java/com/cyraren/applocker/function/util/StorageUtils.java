/*
 * Reports free and total bytes of the /data filesystem through StatFs.
 */
package com.cyraren.applocker.function.util;

import android.os.StatFs;

public class StorageUtils {
    public static long getAvailableBytes() {
        return getStorageStats()[0];
    }

    public static long[] getStorageStats() {
        return queryStats("/data");
    }

    // Returns {available bytes, total bytes}; zeros if the path cannot be queried.
    private static long[] queryStats(String path) {
        long[] stats = new long[]{0, 0};
        try {
            StatFs statFs = new StatFs(path);
            // Each figure is widened to long before multiplying, so the products are computed in
            // long; for example, 1,000,000 blocks of 4096 bytes is 4,096,000,000.
            long blockSize = (long) statFs.getBlockSize();
            long availableBlocks = (long) statFs.getAvailableBlocks();
            long blockCount = (long) statFs.getBlockCount();
            stats[0] = availableBlocks * blockSize;
            stats[1] = blockCount * blockSize;
            return stats;
        } catch (Throwable unused) {
            return stats;
        }
    }
}
