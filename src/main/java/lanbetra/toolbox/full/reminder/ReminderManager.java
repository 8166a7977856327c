/*
 * Keeps one process-wide instance whose Context stores two values per reminder key through
 * PrefsUtil: the last reminder time under the key itself, and a period under key + "_Period".
 */
package lanbetra.toolbox.full.reminder;

import android.content.Context;

/**
 * 提醒管理器
 */
public class ReminderManager {

    private static ReminderManager instance;
    private Context context;

    private ReminderManager(Context ctx) {
        this.context = ctx;
    }

    public static ReminderManager getInstance(Context ctx) {
        // Only the first caller's Context is kept, and contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new ReminderManager(ctx);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取提醒周期
     */
    public long getPeriod(String key) {
        String periodKey = periodKey(key);
        // Defaults to 86,400,000 ms (one day) when no period was stored; for example, key "clean"
        // reads "clean_Period".
        return PrefsUtil.getLong3(getContext(), periodKey, 24 * 60 * 60 * 1000L);
    }

    /**
     * 提醒周期的存储键
     */
    private String periodKey(String key) {
        return key + "_Period";
    }

    /**
     * 更新提醒记录时间
     */
    public void updateTimestamp(String key) {
        long now = System.currentTimeMillis();
        PrefsUtil.putLong3(getContext(), key, now);
    }

    /**
     * 获取上次提醒时间
     */
    public long getLastTime(String key) {
        // Returns 0 until updateTimestamp has run for this key.
        return PrefsUtil.getLong3(getContext(), key, 0L);
    }
}
