/*
 * Tracks cleanup scan results and throttling for a cleanup update task. Static lists hold result
 * groups and per-group counts that every caller shares; setGroups and setCounts replace them, and
 * removeEmptyCaches prunes them against the file system. One instance from getInstance holds the
 * context plus count and lastTime. isCooling combines the count, whether groups exist and two time
 * windows checked through ThrottlePrefs under one key, which resetTimeUp and cancelCooling also
 * write.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;

import base.util.ui.listview.ExpandableGroup;

import debug.android.log.Logger;

import lanbetra.toolbox.full.command.ResidualCommand;

import base.util.ThrottlePrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CacheManager {
    private static final String TAG = "H";
    /**
     * This one key is shared by both window checks, resetTimeUp and cancelCooling; with TAG "H" it
     * reads "HFCleanUpdateTask".
     */
    private static final String UPDATE_TASK_KEY = TAG + "FCleanUpdateTask";
    private static CacheManager instance;
    private static List<ExpandableGroup> groups = new ArrayList<>();
    private static Hashtable<String, Integer> cacheCounts = new Hashtable<>();
    private final Context context;
    private static ArrayList<CacheItem> cacheItems = new ArrayList<>();

    private int count = 0;
    private long lastTime = 0;

    private CacheManager(Context context)
    {
        this.context = context;
    }

    protected static void setGroups(List<ExpandableGroup> groups)
    {
        CacheManager.groups = groups;
    }

    protected static List<ExpandableGroup> getGroups()
    {
        return groups;
    }

    protected static Hashtable<String, Integer> getCounts()
    {
        return cacheCounts;
    }

    // Drops children whose files are gone, then groups left empty.
    public static void removeEmptyCaches() {
        // Groups are walked from the end so that removing index i does not shift groups not yet
        // visited; the group keyed ResidualCommand.KEY is never pruned.
        for (int i = groups.size() - 1; i >= 0; i--) {
            ExpandableGroup group = groups.get(i);
            if (group.getKey().equals(ResidualCommand.KEY))
                continue;
            for (int j = group.getChildCount() - 1; j >= 0; j--) {
                String str = group.getChild(j).getKey();
                // Child keys are file paths, except key_system_cache, which is kept whatever the
                // file system holds.
                if (str.equals("key_system_cache") || new File(str).exists())
                    continue;
                group.removeChild(j);
            }
            // The count entry is dropped along with the group, so the group list and cacheCounts
            // stay in step.
            if (group.getChildCount() == 0) {
                cacheCounts.remove(group.getKey());
                groups.remove(i);
            }
        }
    }

    /**
     * The window passed here is 1000 * 600 = 600000 ms, ten minutes; isCooling consults it only
     * when no groups exist.
     */
    private boolean isTimeUp5Min()
    {
        boolean b = ThrottlePrefs.isExpired(getContext(), UPDATE_TASK_KEY, 1000L * (60L * 10L));
        Logger.log(TAG, "FC::isTimeUp5Min = " + b);
        return b;
    }

    /**
     * The window passed here is 300000 ms, five minutes; isCooling consults it only when groups
     * exist.
     */
    private boolean isTimeUp1Min()
    {
        boolean b = ThrottlePrefs.isExpired(getContext(), UPDATE_TASK_KEY, 1000L * (60L * 5L));
        Logger.log(TAG, "FC::isTimeUp1Min = " + b);
        return b;
    }

    public int getCount()
    {
        return this.count;
    }

    public Context getContext()
    {
        return this.context;
    }

    public long getLastTime()
    {
        return this.lastTime;
    }

    /**
     * True only for a non-null, non-empty group list, so after setGroups(null) it returns false
     * instead of throwing.
     */
    public boolean hasCache()
    {
        boolean b = false;
        if (getGroups() != null && getGroups().size() > 0) {
            b = true;
        }
        Logger.log(TAG, "FC::hasCache = " + b);
        return b;
    }

    public void incrementCount()
    {
        setCount(1 + getCount());
    }

    /**
     * Cooling holds when any of three terms holds: the count is exactly 1; groups exist and the
     * five-minute window has not expired; or no groups exist and the ten-minute window has not
     * expired. For example, count 0 with two groups and isTimeUp1Min false gives false || true ||
     * false, which is true.
     */
    public boolean isCooling()
    {
        boolean b1 = false;
        int i = getCount();
        boolean b2 = false;
        // Only a count of exactly 1 sets this term; 0 or 2 leave it false.
        if (i == 1) {
            b2 = true;
        }
        boolean b3 = false;
        if (hasCache()) {
            boolean b5 = isTimeUp1Min();
            b3 = false;
            if (!b5) {
                b3 = true;
            }
        }
        boolean b4 = false;
        if (!hasCache()) {
            boolean b6 = isTimeUp5Min();
            b4 = false;
            if (!b6) {
                b4 = true;
            }
        }
        if ((b2) || (b3) || (b4)) {
            b1 = true;
        }
        Logger.log(TAG, "IC:isCooling " + b1 + " = " + b2 + " || " + b3 + " || " + b4);
        return b1;
    }

    /**
     * Stores a timestamp through ThrottlePrefs.recordTime under the same key that both window
     * checks pass.
     */
    public void resetTimeUp()
    {
        Logger.log(TAG, "FC::resetTimeUp");
        ThrottlePrefs.recordTime(getContext(), UPDATE_TASK_KEY);
    }

    protected static void setCounts(Hashtable<String, Integer> counts)
    {
        CacheManager.cacheCounts = counts;
    }

    /**
     * The instance is created lazily with the first context passed; later calls return it and
     * ignore their argument, so count and lastTime are shared by every caller.
     */
    public static CacheManager getInstance(Context context)
    {
        if (CacheManager.instance == null) {
            CacheManager.instance = new CacheManager(context);
        }
        return CacheManager.instance;
    }

    public void setLastTime(long lastTime)
    {
        this.lastTime = lastTime;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    /**
     * Writes -1 as the time for the update key in place of a real timestamp.
     */
    public void cancelCooling()
    {
        Logger.log(TAG, "FC::cancelCooling");
        ThrottlePrefs.putTime(getContext(), UPDATE_TASK_KEY, -1L);
    }
}
