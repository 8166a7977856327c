/*
 * Reports disk space in bytes through StatFs: getStats builds an array of available, total and
 * used bytes for a path, and the other methods take index 0 or 1 from it for the data partition,
 * the phone storage path from StoragePathUtils, or a given folder.
 */
package base.util.format;

import android.content.Context;
import android.os.StatFs;

public class StorageStats {
    public static long getDataAvailable() {
        long [] ress =  getDataStats();
        return ress[0];
    }

    public static long[] getDataStats() {
        return getStats("/data");
    }

    public static long getDataTotal() {
        long [] ress =  getDataStats();
        return ress[1];
    }


    public static long getAvailableSpace(Context ctx) {
        long [] ress =  getStorageStats(ctx);
        return ress[0];
    }

    /**
     * Byte counts for the phone storage path
     * 0: available
     * 1: total
     * 2: used
     */
    public static long[] getStorageStats(Context ctx) {
        return getStats(StoragePathUtils.phoneStoragePath);
    }

    public static long getTotalSpace(Context ctx) {
        long [] ress =  getStorageStats(ctx);
        return ress[1];
    }

    public static long getAvailableSpace(Context ctx, String folder) {
        long [] ress =  getStats(folder);
        return ress[0];
    }

    public static long getTotalSpace(Context ctx, String folder) {
        long [] ress =  getStats(folder);
        return ress[1];
    }


    public static long[] getStats(String path) {
        long[] res = new long[]{
                0,
                0,
                0
        };

        try {
            // Any failure, such as a missing path, is swallowed and leaves all three entries at 0,
            // so callers cannot tell an error from an empty volume.
            StatFs fs = new StatFs(path);
            long blockSize = fs.getBlockSize();
            long availBlocks = fs.getAvailableBlocks();
            long blockCount = fs.getBlockCount();
            // Block counts are multiplied by the block size as longs: 1000 available blocks of
            // 4096 bytes give 4,096,000. Used is derived as total minus available.
            res[0] = availBlocks * blockSize; // available
            res[1] = blockCount * blockSize; // total
            res[2] = res[1] - res[0]; // used
        } catch (Throwable ex) {
        }

        return res;
    }

}
