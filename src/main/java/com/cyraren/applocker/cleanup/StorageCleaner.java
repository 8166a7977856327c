/*
 * Frees cache through PackageManager's hidden freeStorageAndNotify, blocks until its observer
 * reports back, and returns the change in free bytes measured by StorageUtils.
 */
package com.cyraren.applocker.cleanup;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.cyraren.applocker.function.util.MathUtils;
import com.cyraren.applocker.function.util.StorageUtils;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public class StorageCleaner {
    /**
     * Clear cache data
     *
     * @param context
     * @return number of bytes freed by clearing cache.
     */
    public static long clearCache(Context context) {
        CountDownLatch latch = new CountDownLatch(1);
        long oldAvailSize = StorageUtils.getAvailableBytes();
        try {
            final PackageManager packageManager = context.getPackageManager();
            // The method is found by reflection. If it is missing or the call throws, the
            // exception is printed, no wait happens, and the result is just the measured
            // difference.
            Method freeStorageAndNotify = packageManager.getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
            // Asks for free space equal to the data partition's total size minus one byte, which
            // cannot be reached while anything is stored.
            freeStorageAndNotify.invoke(packageManager, getTotalDataSize() - 1, new ClearCacheObserver(latch));
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The absolute difference is taken, so a drop in free space also counts. For example,
        // 1,000,000 bytes before and 1,300,000 after gives 300,000, which is then bounded by 0 and
        // the current free bytes.
        long clearCacheSize = Math.abs(StorageUtils.getAvailableBytes() - oldAvailSize);
        clearCacheSize = MathUtils.clamp(0, clearCacheSize, StorageUtils.getAvailableBytes());
        return clearCacheSize;
    }

    private static long getTotalDataSize() {
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        // Both values are held in longs before multiplying, so 4096 bytes × 1,000,000 blocks gives
        // 4,096,000,000 without int overflow.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }
}
