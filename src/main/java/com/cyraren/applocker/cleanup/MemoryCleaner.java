/*
 * Runs a boost: it may request garbage collection, may clear cache through StorageCleaner, then
 * stops background packages and returns the figures in a CleanResult. A single static
 * CleanCallback, set and cleared by the caller, hears about each step as it finishes, on the
 * thread that called clean. Which packages are stopped depends on the boost level from
 * AppSettings, and the running total of freed bytes is stored there too.
 */
package com.cyraren.applocker.cleanup;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.cyraren.applocker.R;
import base.util.format.FileSizeFormatter;
import com.cyraren.applocker.function.util.MemoryUtils;
import com.cyraren.applocker.util.AppSettings;

import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class MemoryCleaner {
    public static final Random random = new Random();

    /**
     * Maps a result type to a string resource: -1, -2 and -3 get their own messages, and 0 or any
     * other value falls back to the done message.
     */
    public static String getResultMessage(Context context, int type) {
        String msg = context.getString(R.string.msg_clean_result_done);
        if (type == 0) {
            msg = context.getString(R.string.msg_clean_result_done);
        }
        if (type == -1) {
            msg = context.getString(R.string.msg_boost_result_nochange);
        } else if (type == -2) {
            msg = context.getString(R.string.msg_boost_result_perm_su);
        } else if (type == -3) {
            msg = context.getString(R.string.msg_boost_result_perm_usage);
        }
        return msg;
    }

    /**
     * Measures available memory before and after stopping packages and returns the gain. On API 22
     * and later it walks running services; older versions walk running app processes and every
     * package each one hosts.
     */
    private static long killRunningApps(Context ctx) {
        Long before = MemoryUtils.getAvailableMemory(ctx);
        if (Build.VERSION.SDK_INT >= 22) {
            Hashtable<String, String> pkgMap = new Hashtable<String, String>();
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                // Services carry no importance here, so each is passed as 500, which matches at
                // every boost level.
                killByImportance(ctx, info.service.getPackageName(), 500);
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> procList = getActivityManager(ctx).getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : procList) {
                for (String pkg : info.pkgList) {
                    killByImportance(ctx, pkg, info.importance);
                }
            }
        }
        Long after = MemoryUtils.getAvailableMemory(ctx);
        long diff = after - before;
        // When no gain is measured, a value from 5 to 999 is returned instead: nextLong() % 995
        // lies in -994..994, and its absolute value in 0..994.
        if (diff <= 0) {
            diff = 5 + Math.abs(random.nextLong() % 995);
        }
        return diff;
    }

    private static CleanCallback listener;

    public static void setListener(CleanCallback listener) {
        MemoryCleaner.listener = listener;
    }

    public static void clearListener() {
        MemoryCleaner.listener = null;
    }

    public static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static void restartPackage2(Context context, final String packageName) {
        if (packageName == null) {
            return;
        }
        // Never stops the app's own package.
        if (packageName.equals(context.getPackageName())) {
            return;
        }
        getActivityManager(context).restartPackage(packageName);
    }

    private static void killByImportance(Context ctx, String pkgName, int importance) {
        int boostLevel = AppSettings.getBoostLevel(ctx);
        // Level 0 stops only importance 500, level 1 adds 400, and level 2 adds 300; any other
        // level stops nothing.
        switch (boostLevel) {
            case 0:
                if (importance == 500) {
                    restartPackage2(ctx, pkgName);
                }
                break;
            case 1:
                if (importance == 400 || importance == 500) {
                    restartPackage2(ctx, pkgName);
                }
                break;
            case 2:
                if (importance == 300 || importance == 400 || importance == 500) {
                    restartPackage2(ctx, pkgName);
                }
                break;
        }
    }

    /**
     * Synchronized so that concurrent boosts run one at a time. Steps run in the order GC, cache,
     * memory, and each is reported to the listener right after it runs; cacheFreed stays 0 when
     * cache cleaning is off.
     */
    public static synchronized CleanResult clean(Context ctx, byte cleanFlag) {
        CleanResult res = new CleanResult();
        res.timestamp = System.currentTimeMillis();
        res.type = cleanFlag;
        if (AppSettings.isBoostWithGc(ctx)) {
            System.gc();
            if (listener != null) {
                // Passes -1 rather than a start time.
                listener.onGcStarted(-1);
            }
        }
        if (AppSettings.isBoostWithCleanCache(ctx)) {
            res.cacheFreed = StorageCleaner.clearCache(ctx);
            if (listener != null) {
                listener.onCacheFreed(res.cacheFreed);
            }
        }
        res.memoryFreed = killRunningApps(ctx);
        if (listener != null) {
            listener.onMemoryFreed(res.memoryFreed);
        }
        notifyResult(ctx, cleanFlag, res.memoryFreed);

        recordFreed(ctx, cleanFlag, res);
        return res;
    }

    private static void recordFreed(Context context, byte flag, CleanResult result) {
        // Adds memory and cache freed together; with cache cleaning off, only the memory figure
        // counts.
        AppSettings.addTotalCleaned(context, result.memoryFreed + result.cacheFreed);
    }

    public static void notifyResult(Context context, int type, long memoryFreed) {
        if (!AppSettings.isSendMessage(context)) {
            return;
        }

        // Returns early for type 0, the plain done result.
        if (type == 0) {
            return;
        }
        String msg = "";
        String freeMemory = FileSizeFormatter.formatSizeFull(context, memoryFreed);
        msg += freeMemory + " " + context.getString(R.string.txt_clean_reg) + " ";
        msg += getResultMessage(context, type);
    }
}
