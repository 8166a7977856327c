/*
 * Reports device memory figures in bytes: available RAM from ActivityManager, total RAM parsed
 * from the meminfo text, used RAM and a percentage derived from those two, and one process's total
 * PSS.
 */
package com.cyraren.applocker.function.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtils {
    private static final String TAG = "h";

    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return Math.abs(memoryInfo.availMem);
    }

    public static int getMemoryUsagePercent(Context context) {
        // Float arithmetic, truncated by the cast: 3,000,000,000 used of 4,000,000,000 total gives
        // 75.
        return (int) (getUsedMemory(context) * 100.0f / getTotalMemory());
    }

    public static long getUsedMemory(Context context) {
        return getTotalMemory() - getAvailableMemory(context);
    }

    // Reads the first line of meminfo (total RAM in kB) and returns it in bytes.
    public static long getTotalMemory() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        long totalBytes;
        try {
            fileReader = new FileReader("proc/meminfo");
            bufferedReader = new BufferedReader(fileReader);
            // Stripping whitespace, letters and the colon leaves only the digits of a line like
            // "MemTotal: 3902000 kB"; the kB value times 1024 gives bytes.
            totalBytes = Long.parseLong(bufferedReader.readLine().replaceAll("\\s+", "").replaceAll("[a-zA-Z]", "").replaceAll(":", "")) * 1024;
        } catch (IOException e) {
            Log.d(TAG, "getTotalRam(): " + e.getMessage());
            totalBytes = -1;
        } finally {
            StreamUtils.closeQuietly(fileReader);
            StreamUtils.closeQuietly(bufferedReader);
        }
        return Math.abs(totalBytes);
    }

    public static long getProcessPss(Context context, int pid) {
        // Only one pid is queried, so the single entry at index 0 is read; PSS comes in kB and is
        // scaled to bytes.
        return (long) (((ActivityManager) context.getSystemService("activity")).getProcessMemoryInfo(new int[]{pid})[0].getTotalPss() * 1024);
    }
}
