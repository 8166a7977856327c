/*
 * Checks whether the usage-stats service reports any entries in the two minutes up to now.
 */
package com.cyraren.applocker.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.List;

public class UsageStatsHelper {

    public static boolean hasRecentUsageStats(Context context) {
        UsageStatsManager usmanager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        long beginTime = endTime - (1000 * 60 * 2);

        List<UsageStats> queryUsageStats = usmanager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                beginTime,
                endTime);
        // A null or empty result gives false; the list is also empty when the app has no usage
        // access, so true implies that access is granted.
        if (queryUsageStats != null && !queryUsageStats.isEmpty()) {
            return true;
        }
        return false;
    }
}
