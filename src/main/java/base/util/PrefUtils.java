/*
 * Typed access to the app's settings, all kept in the one SharedPreferences file that getPrefs
 * gets from LanguagePrefs. Each getter reads a single key and supplies its own default when the
 * key is absent, so a setting nobody has written still reads as that default. Setters and counters
 * write through apply, which updates the in-memory values at once and saves to disk in the
 * background. initDefaults saves the defaults of two settings a single time, guarded by its own
 * flag key.
 */
package base.util;

import android.content.Context;
import android.content.SharedPreferences;

import lanbetra.toolbox.full.baseresources.R;

/**
 * App settings kept in the same preference file that LanguagePrefs writes.
 */
public class PrefUtils {

    /**
     * Every accessor below goes through here, so changing the file changes it for LanguagePrefs as
     * well.
     */
    public static SharedPreferences getPrefs(Context context) {
        return LanguagePrefs.getPrefs(context);
    }

    /**
     * "default" (follow the system), "zh", "tw" or a language code.
     */
    public static String getLanguage(Context context) {
        // The key comes from a string resource rather than a literal, so it changes whenever that
        // resource does.
        return getPrefs(context).getString(context.getString(R.string.sp_key_languages), "default");
    }

    /**
     * 0 is landscape; anything else portrait, the default.
     */
    public static int getScreenOrientation(Context context) {
        // Default 1, so an unset orientation reads as portrait.
        return getPrefs(context).getInt(context.getString(R.string.sp_key_orientation), 1);
    }

    public static boolean isEnabled(Context context) {
        // Reads a literal key; false until something writes true.
        return getPrefs(context).getBoolean("enabled", false);
    }

    /**
     * Used RAM in percent above which a boost notification is posted; -1 (the default) is off.
     */
    public static int getRamNotifyThreshold(Context context) {
        return getPrefs(context).getInt("ram_notify_threshold", -1);
    }

    public static void setRamNotifyThreshold(Context context, int percent) {
        // The value is stored unchecked; pass -1 to turn the notification off.
        getPrefs(context).edit().putInt("ram_notify_threshold", percent).apply();
    }

    /**
     * Battery level in percent below which a notification is posted; -1 (the default) is off.
     */
    public static int getBatteryNotifyThreshold(Context context) {
        return getPrefs(context).getInt("battery_notify_threshold", -1);
    }

    public static void setBatteryNotifyThreshold(Context context, int percent) {
        getPrefs(context).edit().putInt("battery_notify_threshold", percent).apply();
    }

    /**
     * 1 when junk notifications are on, 0 (the default) when off.
     */
    public static int getJunkNotifyState(Context context) {
        return getPrefs(context).getInt("junk_notify_state", 0);
    }

    public static void setJunkNotifyState(Context context, int state) {
        getPrefs(context).edit().putInt("junk_notify_state", state).apply();
    }

    /**
     * Index into NotifierAlarmScheduler.INTERVALS_MILLIS; 0 is no reminder, the default 1 daily.
     */
    public static int getRemindIntervalIndex(Context context) {
        return getPrefs(context).getInt("remind_interval_index", 1);
    }

    public static boolean isCoolerEnabled(Context context) {
        return getPrefs(context).getBoolean("cooler_enabled", true);
    }

    /**
     * The storage folder the user chose; "" when none is set.
     */
    public static String getStoragePath(Context context) {
        return getPrefs(context).getString("storage_path", "");
    }

    /**
     * Total bytes cleaned so far.
     */
    public static long getCleanedSize(Context context) {
        return getPrefs(context).getLong("cleaned_size", 0L);
    }

    public static void recordCleanedSize(Context context, long size) {
        // Read, add, write: with 1000 stored, recording 500 stores 1500. A negative size lowers
        // the total.
        getPrefs(context).edit().putLong("cleaned_size", getCleanedSize(context) + size).apply();
    }

    /**
     * File list view mode: 0 category, 1 (the default) plain list.
     */
    public static int getViewMode(Context context) {
        return getPrefs(context).getInt("view_mode", 1);
    }

    /**
     * File manager home style: 0 light (only the fixed items), 1 (the default) all items shown.
     */
    public static int getPrefFlag(Context context) {
        return getPrefs(context).getInt("pref_flag", 1);
    }

    /**
     * Available bytes stored by the last duplicate scan.
     */
    public static long getAvailableSize(Context context) {
        return getPrefs(context).getLong("available_size", 0L);
    }

    public static void saveLastScanTime(Context context) {
        // Stores wall-clock milliseconds from System.currentTimeMillis, so a later change of the
        // device clock shifts any age derived from it.
        getPrefs(context).edit().putLong("last_scan_time", System.currentTimeMillis()).apply();
    }

    /**
     * Counts how often a duplicate file was located in the file manager.
     */
    public static void recordLocate(Context context) {
        SharedPreferences sp = getPrefs(context);
        // Reads the current count, 0 when absent, and stores it plus one: the first call writes 1.
        sp.edit().putInt("locate_count", sp.getInt("locate_count", 0) + 1).apply();
    }

    public static int readCleanState(Context context) {
        // 0 when nothing has written the clean state.
        return getPrefs(context).getInt("clean_state", 0);
    }

    /**
     * Writes the defaults of the settings the app reads, once.
     */
    public static void initDefaults(Context context) {
        SharedPreferences sp = getPrefs(context);
        // Once the flag is set, later calls write nothing, so values changed afterwards are never
        // overwritten here.
        if (sp.getBoolean("defaults_initialized", false)) {
            return;
        }
        // The getters return the stored value or the default, so an existing choice is written
        // back unchanged; on a fresh file this writes 1 and true.
        sp.edit()
                .putInt("remind_interval_index", getRemindIntervalIndex(context))
                .putBoolean("cooler_enabled", isCoolerEnabled(context))
                .putBoolean("defaults_initialized", true)
                .apply();
    }
}
